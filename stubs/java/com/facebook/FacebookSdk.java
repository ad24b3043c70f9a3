// Stand-in for the Facebook SDK's set-up class (Facebook sign-in cannot work without the internet):
// it only keeps the application context of the context given to sdkInitialize.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** The application context kept by sdkInitialize; null before it ran. */
    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
