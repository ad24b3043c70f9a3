// Stand-in for the Firebase realtime database's value listener (not served here): told of the whole
// data it watches, once when added and again after every change to it.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    /** Never called by the in-memory database. */
    void onCancelled(DatabaseError error);
}
