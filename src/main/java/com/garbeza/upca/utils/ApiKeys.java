/*
 * Looks each key up by resource name at run time through the application context, so a build can
 * leave a resource out and still compile. Every call repeats the lookup.
 */
package com.garbeza.upca.utils;

import android.content.Context;

import com.garbeza.upca.application.AppApplication;

/**
 * The keys of the Google services, read from the string resources google_api_key,
 * places_api_key and youtube_api_key; null when the build carries no such resource.
 */
public class ApiKeys {

    private static String key(String name) {
        Context context = AppApplication.getInstance();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static String getGoogleApiKey() {
        return key("google_api_key");
    }

    public static String getPlacesApiKey() {
        return key("places_api_key");
    }

    public static String getYoutubeApiKey() {
        return key("youtube_api_key");
    }
}
