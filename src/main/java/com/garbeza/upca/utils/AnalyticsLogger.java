/*
 * Builds a Firebase Analytics event from request details and device facts, and logs it while the
 * object is being constructed, so creating an AnalyticsLogger is the whole call and the instance
 * has no later use. The constructor fills a Bundle with each non-null value it receives, adds the
 * session user id, SDK level, app version and a device summary, then passes the Bundle to
 * logEvent. One FirebaseAnalytics instance is kept in a static field and created on the first
 * event, so every instance shares it.
 */
package com.garbeza.upca.utils;

import android.content.Context;
import android.os.Bundle;

import com.garbeza.upca.session.UserSession;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {
    /**
     * Shared by every instance; stays null until the first logEvent, which fetches it with the
     * Context passed in.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Bundle keys for each value the constructor stores; a value that is absent leaves its key out
     * of the bundle rather than storing null.
     */
    public static String KEY_USER_ID = "userid";
    public static String KEY_COMPLETED_TIME = "completed_time";
    public static String KEY_API_URL = "api_url";
    public static String KEY_COMPLETE_TYPE = "complete_type";
    public static String KEY_ERROR_TYPE = "error_type";
    public static String KEY_RESPONSE_CODE = "responce_code";
    public static String KEY_ANDROID_VERSION = "android_version";
    public static String KEY_APP_VERSION = "app_version";
    public static String KEY_MOBILE_CONFIG = "mobile_config";
    public static String KEY_REQUEST_HEADER = "request_header";
    public static String KEY_REQUEST_BODY = "request_body";

    /**
     * event_key becomes the Firebase event name; when context is null nothing is logged at all.
     */
    public AnalyticsLogger(Context context, String event_key,String completedTime,String apiUrl,String completeType,String error_type,String response_code,String reqHead,String reqBody) {
        // Any exception raised while building or logging the event is caught and dropped, so a
        // failing analytics call never reaches the caller.
        try {
            if (context != null) {
                Bundle bundle = new Bundle();
                if (UserSession.getUserId(context).toString() != null) {
                    bundle.putString(KEY_USER_ID, UserSession.getUserId(context).toString());
                }
                if (completedTime != null) {
                    bundle.putString(KEY_COMPLETED_TIME, completedTime);
                }
                if (apiUrl != null) {
                    bundle.putString(KEY_API_URL, apiUrl);
                }
                if (completeType != null) {
                    bundle.putString(KEY_COMPLETE_TYPE, completeType);
                }
                if (error_type != null) {
                    bundle.putString(KEY_ERROR_TYPE, error_type);
                }
                if (response_code != null) {
                    bundle.putString(KEY_RESPONSE_CODE, response_code);
                }
                if (getSdkVersion() != null) {
                    bundle.putString(KEY_ANDROID_VERSION, getSdkVersion());
                }
                if (AppUtils.getVersionName(context) != null) {
                    bundle.putString(KEY_APP_VERSION, AppUtils.getVersionName(context));
                }
                if (getDeviceInfo() != null) {
                    bundle.putString(KEY_MOBILE_CONFIG, getDeviceInfo());
                }
                if (reqHead != null) {
                    bundle.putString(KEY_REQUEST_HEADER, reqHead);
                }
                if (reqBody != null) {
                    bundle.putString(KEY_REQUEST_BODY, reqBody);
                }

                logEvent(context,bundle, event_key);
            }
        } catch (Exception e) {

        }
    }

    public static String getSdkVersion() {
        // SDK_INT as decimal text, for example "30"; the empty-string prefix turns the int into a
        // String.
        return "" + android.os.Build.VERSION.SDK_INT;
    }

    public static String getDeviceInfo() {
        // Joins the release string directly to "ID-" and then to space-separated " KEY-value"
        // pairs, giving a single line such as "11ID-x MODEL-m BRAND-b ..." that holds every listed
        // build field.
        String sb = android.os.Build.VERSION.RELEASE +
                "ID-" + android.os.Build.ID +
                " MODEL-" + android.os.Build.MODEL +
                " BRAND-" + android.os.Build.BRAND +
                " MANUFACTURER-" + android.os.Build.MANUFACTURER +
                " USER-" + android.os.Build.USER +
                " TYPE-" + android.os.Build.TYPE +
                " SERIAL-" + android.os.Build.SERIAL;
        return sb;
    }

    public void logEvent(Context context, Bundle params, String key) {
        // Creating the instance needs a Context, which is why logEvent takes one.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        firebaseAnalytics.logEvent(key, params);
    }
}
