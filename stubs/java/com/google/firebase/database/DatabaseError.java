// Stand-in for the Firebase realtime database's error (not served here): only a parameter type; the
// in-memory database never refuses or cancels a listener, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
