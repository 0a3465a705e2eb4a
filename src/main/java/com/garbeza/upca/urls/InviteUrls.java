/*
 * Returns two constant invite endpoint addresses; neither method takes parameters, so the strings
 * never vary.
 */
package com.garbeza.upca.urls;

public class InviteUrls {

    public static String inviteUrl() {
        return "https://www.scoreboard.example/api/v1/invite";
    }

    public static String addInviteUrl() {
        return "https://www.scoreboard.example/api/v1/add_invite";
    }
}
