/*
 * Static pass-throughs to UserSession, so both classes read and write the same stored values; this
 * class holds no state of its own.
 */
package com.garbeza.upca.session;

import android.content.Context;

/**
 * The session values the menu and friend screens read, from the same preferences as UserSession.
 */
public class ZPreferences {

    private ZPreferences() {
    }

    public static Integer getuserId(Context context) {
        // The result is the same as UserSession.getUserId: 0, never null, when nobody is signed
        // in.
        return UserSession.getUserId(context);
    }

    public static String getToken(Context context) {
        return UserSession.getAccessToken(context);
    }

    public static String getUserName(Context context) {
        return UserSession.getUserName(context);
    }

    public static String getProfileImage(Context context) {
        return UserSession.getProfileImage(context);
    }

    public static String getReferralCode(Context context) {
        return UserSession.getReferralCode(context);
    }

    public static void clearSession(Context context) {
        UserSession.clearSession(context);
    }

    public static void clearPreferences(Context context) {
        // This does exactly what clearSession does; both empty only the session file.
        UserSession.clearSession(context);
    }
}
