/*
 * Builds two user-scoped team addresses, each by appending a numeric user id as the user_id query
 * value.
 */
package com.garbeza.upca.urls;

public class MemberTeamUrls {

    public static String myTeamsUrl(int userId) {
        return "https://www.scoreboard.example/api/v1/my_teams?user_id=" + userId;
    }

    public static String memberInUrl(int userId) {
        return "https://www.scoreboard.example/api/v1/member_in?user_id=" + userId;
    }
}
