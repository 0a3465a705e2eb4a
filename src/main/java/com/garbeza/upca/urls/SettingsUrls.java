/*
 * Returns fixed endpoints for blocked users, privacy settings, password update and unblocking.
 * None of them take input or keep state; each returns a constant string.
 */
package com.garbeza.upca.urls;

public class SettingsUrls {
    public static String blockedUsersUrl() {
        return "https://www.cricket-app.example/api/v1/blocked_user";
    }

    public static String privacySettingsUrl() {
        return "https://www.cricket-app.example/api/v1/privacy_settings";
    }

    public static String updatePasswordUrl() {
        return "https://www.cricket-app.example/api/v1/update-password";
    }

    public static String unblockUserUrl() {
        return "https://www.cricket-app.example/api/v1/unblock_user ";
    }
}
