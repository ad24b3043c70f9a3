// Stand-in for the Facebook SDK's CallbackManager (Facebook sign-in cannot work here): the app only
// declares a field of this type, so it has no members.
package com.facebook;

public interface CallbackManager {
}
