/*
 * Supplies three constant login-related endpoint addresses: social login, login and
 * forget-password. None of them takes arguments, so each returns a fixed string.
 */
package com.garbeza.upca.urls;

public class LoginUrls {

    public static String socialLoginUrl() {
        return "https://www.scoreboard.example/api/v1/social/login";
    }

    public static String loginUrl() {
        return "https://www.scoreboard.example/api/v1/login";
    }

    public static String forgetPasswordUrl() {
        return "https://www.scoreboard.example/api/v1/forget-password";
    }
}
