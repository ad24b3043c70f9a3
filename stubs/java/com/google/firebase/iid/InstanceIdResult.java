// Stand-in for Firebase instance id's result (Firebase is not served here): the push token of this
// installation.
package com.google.firebase.iid;

public class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
