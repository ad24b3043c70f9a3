// Stand-in for Firebase Auth's wrong-credential exception (Firebase is not served here): the failure
// of signInWithCredential when the SMS code does not match the code sent.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
