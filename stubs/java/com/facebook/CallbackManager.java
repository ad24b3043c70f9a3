// Stand-in for the Facebook SDK's CallbackManager (Facebook sign-in cannot work here): no Facebook
// screen is ever started, so no activity result is ever one of its own.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Whether the result was Facebook's and handled: always false here. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
