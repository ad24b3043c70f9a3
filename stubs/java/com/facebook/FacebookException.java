// Stand-in for the Facebook SDK's exception (Facebook sign-in cannot work here): what a sign-in
// attempt fails with.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
