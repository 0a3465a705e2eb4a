/*
 * Static helpers for the app's gate checks and the dialog that goes with each one. A screen asks
 * isNetworkUnavailable or isGuestUser, then calls showNoInternetDialog or showLoginDialog.
 * Connection state and the like sound come from FontUtils, and login state comes from UserSession.
 * The privacy answer lives in the default shared preferences under the IAB key: isUspCheckRequired
 * reads it and showUspCheck writes it, so the check stops once either button has been pressed.
 */
package com.garbeza.upca.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.garbeza.upca.activity.LoginActivityKotlin;
import com.garbeza.upca.session.UserSession;

import java.nio.charset.StandardCharsets;

/**
 * App-level checks and prompts: version, connection, guest users, the US privacy notice, and the
 * feedback that answers a fan action.
 */
public class AppUtils {

    /** The IAB US Privacy string, read by the ad and web code that honours it. */
    private static final String US_PRIVACY_KEY = "IABUSPrivacy_String";

    /**
     * Null only when the package manager cannot find this app's own package.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Android's Base64 throws IllegalArgumentException on malformed input; the decoded bytes are
     * read as UTF-8.
     */
    public static String getBase64Decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static void setText(Context context, TextView view, String text) {
        // Uses the regular asset font, whereas FontUtils.setTextAndFont uses the light one.
        view.setTypeface(FontUtils.getFont(context));
        view.setText(text);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's window token still lets the keyboard be hidden.
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    // ---- Connection ----

    public static boolean isOnline(Context context) {
        return FontUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkUnavailable(Context context) {
        return !FontUtils.isNetworkAvailable(context);
    }

    public static void showNoInternetDialog(Context context, Activity activity) {
        // Nothing is shown once the activity is finishing, because its window can no longer host a
        // dialog.
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    // ---- Guests ----

    public static boolean isGuestUser(Context context) {
        return !UserSession.isLoggedIn(context);
    }

    public static void showLoginDialog(Context context, Activity activity) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage("Please login to continue.")
                .setPositiveButton("Login", (dialog, which) ->
                        activity.startActivity(new Intent(activity, LoginActivityKotlin.class)))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** A fan action by a guest asks for a login first. */
    public static void checkLoginSession(Context context) {
        // Only an Activity context can host the prompt, so a guest calling from any other context
        // gets no dialog.
        if (isGuestUser(context) && context instanceof Activity) showLoginDialog(context, (Activity) context);
    }

    // ---- Feedback of a fan action, before its request goes out ----

    public static void playFanFeedback(Context context) {
        FontUtils.playLikeSound(context);
    }

    // ---- US privacy (CCPA) notice, asked for by the web pages ----

    public static boolean isUspCheckRequired(Context context) {
        // Null means no answer has been stored yet.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(US_PRIVACY_KEY, null) == null;
    }

    /** Version 1, notice given, opt-out as chosen, not covered by the LSPA. */
    public static void showUspCheck(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The dialog is not cancelable, so it closes only through one of the two buttons, and each
        // button stores a value.
        new AlertDialog.Builder(activity)
                .setTitle("Do Not Sell My Personal Information")
                .setMessage("We may share data with partners to show relevant ads. You can opt out of this sale of your personal information.")
                .setPositiveButton("Opt out", (dialog, which) -> prefs.edit().putString(US_PRIVACY_KEY, "1YYN").apply())
                .setNegativeButton("Allow", (dialog, which) -> prefs.edit().putString(US_PRIVACY_KEY, "1YNN").apply())
                .setCancelable(false)
                .show();
    }
}
