// Stand-in for the callback of a Facebook sign-in (Facebook sign-in cannot work here): told of the
// profile, of a cancel or of an error. The stand-in LoginManager always calls onSuccess with its
// plain stand-in profile.
package com.facebook.login;

import com.facebook.FacebookException;

public interface LoginCallback {

    void onSuccess(FacebookProfile profile);

    void onCancel();

    void onError(FacebookException error);
}
