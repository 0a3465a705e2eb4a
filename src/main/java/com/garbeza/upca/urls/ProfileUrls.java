/*
 * Builds profile endpoints: a completion check keyed by user id, plus fixed completion and
 * registration endpoints.
 */
package com.garbeza.upca.urls;

public class ProfileUrls {
    /**
     * userId is an Integer, so a null value gives user_id=null in the string.
     */
    public static String checkProfileCompletionUrl(Integer userId) {
        return "https://www.cricket-app.example/api/v1/check_profile_completion?user_id=" + userId;
    }

    public static String completeProfileUrl() {
        return "https://www.cricket-app.example/api/v1/complete_profile";
    }

    public static String profileCompletionUrl() {
        return "https://www.cricket-app.example/api/v1/profile_completion";
    }

    public static String registerPowerplayerUrl() {
        return "https://www.cricket-app.example/api/v1/register_powerplayer";
    }
}
