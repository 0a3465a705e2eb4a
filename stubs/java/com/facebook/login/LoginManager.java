// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-* 7.1.0 is served, but it cannot
// initialise without the product's own Facebook app id, which cannot be had). No Facebook service is reached;
// logging out drops the current token.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
        // The SDK also clears the current Profile here.
        AccessToken.setCurrentAccessToken(null);
    }
}
