// Stand-in for Firebase Auth's sign-in result (Firebase is not served here): the result of a
// successful signInWithCredential; the app reads nothing from it.
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
