/*
 * Returns the single constant profile update endpoint address; it takes no input.
 */
package com.garbeza.upca.urls;

public class ProfileUpdateUrls {

    public static String updateProfileUrl() {
        return "https://www.scoreboard.example/api/v1/update_profile";
    }
}
