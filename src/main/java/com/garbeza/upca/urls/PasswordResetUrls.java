/*
 * Returns two constant password reset addresses; only the otp address ends with a trailing slash.
 */
package com.garbeza.upca.urls;

public class PasswordResetUrls {

    public static String resetPasswordUrl() {
        return "https://www.scoreboard.example/api/v1/reset-password";
    }

    public static String otpUrl() {
        return "https://www.scoreboard.example/api/v1/otp/";
    }
}
