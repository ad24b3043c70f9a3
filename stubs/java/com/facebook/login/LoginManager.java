// Stand-in for Facebook sign-in (a service that cannot be reached without the internet): logIn
// never signs in and uses no network; it always fails with "not available here" through onError.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;

public class LoginManager {

    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Always fails: the callback's onError gets a FacebookException ("Facebook sign-in is not
     * available here"), later on the main thread. onSuccess and onCancel are never called.
     */
    public void logIn(Activity activity, final LoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new FacebookException("Facebook sign-in is not available here"));
            }
        });
    }
}
