/*
 * Debug-only logging helpers that do nothing unless DEBUG_ENABLED is set; each one also skips null
 * input, so callers need no null checks.
 */
package com.garbeza.upca.utils;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class DebugLog {

    /**
     * Global switch read on every call, so it can be changed at runtime; false by default.
     */
    public static boolean DEBUG_ENABLED = false;
    public static boolean DEBUG_REQUESTS = false;

    public static void logHog(String msg) {
        if (DEBUG_ENABLED && msg != null) {
            Log.w("HOG", msg);
        }
    }

    public static void logCustomRequest(String msg) {
        if (DEBUG_ENABLED && msg != null) {
            Log.w("CustomRequest", msg);
        }
    }

    public static void logVolleyErrorBody(VolleyError error) {
        if (DEBUG_ENABLED && error != null) {
            NetworkResponse volleyError = error.networkResponse;
            if (volleyError != null && volleyError.data != null) {
                // Writes to standard output rather than to Log, and decodes the body bytes with
                // the platform default charset.
                System.out.println(new String(error.networkResponse.data));
            }
        }
    }

    public static void logWithTag(String tag, String msg) {
        if (DEBUG_ENABLED && msg != null && tag != null) {
            Log.w(tag, msg);
        }
    }
}
