/*
 * Static pass-through to UserSession for the user id and the requested friend id; the private
 * constructor keeps it from being instantiated.
 */
package com.garbeza.upca.prefs;

import android.content.Context;

import com.garbeza.upca.session.UserSession;

/**
 * The profile screen's session values, from the same preferences as UserSession.
 */
public class UserPrefs {

    private UserPrefs() {
    }

    public static Integer getUserId(Context context) {
        return UserSession.getUserId(context);
    }

    public static void saveRequestedFriendId(Context context, Integer userId) {
        UserSession.saveRequestedFriendId(context, userId);
    }
}
