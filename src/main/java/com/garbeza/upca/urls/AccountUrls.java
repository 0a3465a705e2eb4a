/*
 * Returns two constant account endpoint addresses; neither method takes input, so each call yields
 * the same string.
 */
package com.garbeza.upca.urls;

public class AccountUrls {

    public static String friendRequestCountUrl() {
        return "https://www.scoreboard.example/api/v1/friend_request_count";
    }

    public static String logoutUrl() {
        return "https://www.scoreboard.example/api/v1/logout";
    }
}
