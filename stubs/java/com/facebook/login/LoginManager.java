// Stand-in for Facebook sign-in (a service that cannot be reached without the internet): logIn uses
// no network and signs in no real account; it hands the callback one plain stand-in profile (id,
// first and last name, e-mail) through onSuccess, so the app's own Facebook path can run.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class LoginManager {

    /** The stand-in profile every sign-in hands on. */
    public static final String PROFILE_ID = "100000000000001";
    public static final String PROFILE_FIRST_NAME = "Omar";
    public static final String PROFILE_LAST_NAME = "Hassan";
    public static final String PROFILE_EMAIL = "omar.hassan@example.com";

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
     * Always succeeds: the callback's onSuccess gets the stand-in profile, later on the main
     * thread. onCancel and onError are never called.
     */
    public void logIn(Activity activity, final LoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new FacebookProfile(PROFILE_ID, PROFILE_FIRST_NAME, PROFILE_LAST_NAME, PROFILE_EMAIL));
            }
        });
    }
}
