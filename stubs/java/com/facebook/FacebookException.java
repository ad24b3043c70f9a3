// Stand-in for the Facebook SDK's exception (Facebook sign-in cannot work here): what a failed
// sign-in would report through LoginCallback.onError (the stand-in LoginManager never fails).
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
