/*
 * Static helpers read and write the session values in one private preference file. Each key is a
 * constant; strings go through put and get, while ints and booleans call the editor directly.
 * Writes use apply, so they return before reaching disk, yet a read from the same
 * SharedPreferences sees the new value at once. Lists are stored differently: saveList and getList
 * keep them in a file the caller names, as JSON together with the class name of the first item, so
 * they can be read back as typed objects. clearSession empties only the session file.
 */
package com.garbeza.upca.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's session, kept in SharedPreferences.
 */
public class UserSession {

    /**
     * This is the name of the file that holds every key below. Lists are kept elsewhere.
     */
    private static final String PREFS = "user_session";
    private static final String USER_ID = "user_id";
    private static final String TOKEN = "token";
    private static final String USER_NAME = "user_name";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    private static final String EMAIL = "email";
    private static final String PHONE = "phone";
    private static final String COUNTRY_CODE = "country_code";
    private static final String GENDER = "gender";
    private static final String AGE = "age";
    private static final String LOCATION = "location";
    private static final String PROFILE_IMAGE = "profile_image";
    private static final String USER_TYPE = "user_type";
    private static final String LOGGED_IN = "logged_in";
    private static final String NEW_USER = "new_user";
    private static final String REFERRAL_ID = "referral_id";
    private static final String REFERRAL_CODE = "referral_code";
    private static final String REQUESTED_FRIEND_ID = "requested_friend_id";
    private static final String VIDEO_MUTED = "video_muted";
    private static final String FRIEND_REQUEST_COUNT = "friend_request_count";
    private static final String WAGON_WHEEL_SETTINGS = "wagon_wheel_settings";
    /**
     * The prefix is joined with a match id, so each match gets its own key. For example, match 12
     * uses scoring_12.
     */
    private static final String SCORING = "scoring_";
    /**
     * This suffix names the key that sits beside a saved list and holds its item class. For
     * example, a list saved under friends has its class under friends_type.
     */
    private static final String LIST_TYPE = "_type";

    /**
     * The constructor is private because every member is static.
     */
    private UserSession() {
    }

    private static SharedPreferences prefs(Context context) {
        // The file is looked up by name on each call; Android returns the same instance for the
        // same name within the process.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        // Storing a null value removes the key, so get then returns null for it.
        prefs(context).edit().putString(key, value).apply();
    }

    private static String get(Context context, String key) {
        // The result is null, not an empty string, for a key that was never written or has been
        // cleared.
        return prefs(context).getString(key, null);
    }

    // user id

    public static void saveUserId(Context context, Integer userId) {
        // A null id is stored as 0, the same value getUserId returns when nothing was saved, so
        // the two cases cannot be told apart.
        prefs(context).edit().putInt(USER_ID, userId == null ? 0 : userId).apply();
    }

    /** The signed-in user's id, 0 when nobody is signed in. */
    public static Integer getUserId(Context context) {
        // The return type is a boxed Integer, but it is never null because the default is 0.
        return prefs(context).getInt(USER_ID, 0);
    }

    // token

    public static void saveAccessToken(Context context, String token) {
        put(context, TOKEN, token);
    }

    public static String getAccessToken(Context context) {
        // The result is null until a token is saved, and null again after clearSession.
        return get(context, TOKEN);
    }

    // name and contact

    public static void saveUserName(Context context, String name) {
        put(context, USER_NAME, name);
    }

    public static String getUserName(Context context) {
        return get(context, USER_NAME);
    }

    public static void saveFirstName(Context context, String firstName) {
        put(context, FIRST_NAME, firstName);
    }

    public static void saveLastName(Context context, String lastName) {
        put(context, LAST_NAME, lastName);
    }

    public static void saveEmail(Context context, String email) {
        put(context, EMAIL, email);
    }

    public static void savePhone(Context context, String phone) {
        put(context, PHONE, phone);
    }

    public static void saveCountryCode(Context context, String countryCode) {
        put(context, COUNTRY_CODE, countryCode);
    }

    public static void saveGender(Context context, String gender) {
        put(context, GENDER, gender);
    }

    public static String getGender(Context context) {
        return get(context, GENDER);
    }

    public static String getAge(Context context) {
        return get(context, AGE);
    }

    public static String getLocation(Context context) {
        return get(context, LOCATION);
    }

    public static void saveUserType(Context context, String userType) {
        put(context, USER_TYPE, userType);
    }

    /** The user type the sign-in saved; "" when none was saved (a password sign-in saves none). */
    public static String getUserType(Context context) {
        return prefs(context).getString(USER_TYPE, "");
    }

    // profile image

    public static void saveProfileImage(Context context, String url) {
        put(context, PROFILE_IMAGE, url);
    }

    public static String getProfileImage(Context context) {
        return get(context, PROFILE_IMAGE);
    }

    // state

    public static void setLoggedIn(Context context, boolean loggedIn) {
        // The flag stands alone: nothing in this class ties it to the token or the user id being
        // saved.
        prefs(context).edit().putBoolean(LOGGED_IN, loggedIn).apply();
    }

    public static boolean isLoggedIn(Context context) {
        return prefs(context).getBoolean(LOGGED_IN, false);
    }

    public static void setNewUser(Context context, String newUser) {
        put(context, NEW_USER, newUser);
    }

    public static void setReferralId(Context context, String referralId) {
        put(context, REFERRAL_ID, referralId);
    }

    public static String getReferralCode(Context context) {
        return get(context, REFERRAL_CODE);
    }

    public static void saveRequestedFriendId(Context context, Integer userId) {
        // A null id is stored as 0, just as saveUserId does.
        prefs(context).edit().putInt(REQUESTED_FRIEND_ID, userId == null ? 0 : userId).apply();
    }

    public static void setVideoMuted(Context context, boolean muted) {
        prefs(context).edit().putBoolean(VIDEO_MUTED, muted).apply();
    }

    public static boolean isVideoMuted(Context context) {
        // The default is unmuted until the user sets a value.
        return prefs(context).getBoolean(VIDEO_MUTED, false);
    }

    public static void setRequestCount(Context context, int count) {
        prefs(context).edit().putInt(FRIEND_REQUEST_COUNT, count).apply();
    }

    public static int getRequestCount(Context context) {
        // The result is 0 when no count was saved.
        return prefs(context).getInt(FRIEND_REQUEST_COUNT, 0);
    }

    public static String getWagonWheelSettings(Context context) {
        return get(context, WAGON_WHEEL_SETTINGS);
    }

    public static void saveWagonWheelSettings(Context context, String settings) {
        put(context, WAGON_WHEEL_SETTINGS, settings);
    }

    /** The scoring of a match, as the last sync returned it. */
    public static void saveScoring(Context context, Object scoring, Object matchId) {
        // The match id is joined into the key as text, so 12 and "12" share one key, and a null id
        // gives scoring_null. A null scoring removes the key; any other object is stored as its
        // toString text, not as JSON.
        put(context, SCORING + matchId, scoring == null ? null : String.valueOf(scoring));
    }

    // lists kept in their own preference file, as JSON with the class of their items

    public static void saveList(Context context, List<?> list, String name, String key) {
        // The caller names the file, so lists live apart from the session file, and clearSession
        // does not touch them.
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        if (list == null) {
            // A null list removes both the JSON and its class name, so getList returns null
            // afterwards.
            editor.remove(key).remove(key + LIST_TYPE);
        } else {
            editor.putString(key, new Gson().toJson(list));
            // The class is taken from the first item only, so every item is read back as that
            // class. An empty list, or one whose first item is null, writes no class name and
            // leaves any earlier one in place.
            if (!list.isEmpty() && list.get(0) != null) editor.putString(key + LIST_TYPE, list.get(0).getClass().getName());
        }
        editor.apply();
    }

    /** The list saved under name and key, or null when none is saved. */
    public static List<?> getList(Context context, String name, String key) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // With no saved JSON the result is null, which is not the same as an empty list.
        String json = prefs.getString(key, null);
        if (json == null) return null;
        // When no class name was saved, Gson reads the items as plain objects, with maps for JSON
        // objects.
        Class<?> type = Object.class;
        String typeName = prefs.getString(key + LIST_TYPE, null);
        if (typeName != null) {
            try {
                type = Class.forName(typeName);
            } catch (ClassNotFoundException e) {
                // If the saved class name does not load, the result is an empty list and the saved
                // items are not returned.
                return new ArrayList<>();
            }
        }
        // The type token builds an ArrayList of the saved class at run time, so Gson creates items
        // of that class rather than maps.
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    public static void clearList(Context context, String name) {
        // This removes every key in the named file, including all the lists saved under it.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
    }

    // sign-out

    public static void clearSession(Context context) {
        // This removes every key in the session file, including the login flag, token, ids, the
        // mute and wagon wheel settings and all scoring entries. List files are not touched.
        prefs(context).edit().clear().apply();
    }
}
