// Stand-in for Firebase's server-side values (the realtime database is not served here): a
// placeholder that the in-memory database replaces with the current time when it is written.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    /** Written as the time of the write, in milliseconds since the epoch (a Long). */
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    private ServerValue() {
    }
}
