/*
 * Builds a player's proscor address from a user id and returns the fixed player image endpoint.
 */
package com.garbeza.upca.urls;

public class PlayerUrls {
    public static String proscorUrl(int userId) {
        return "https://www.cricket-app.example/api/v1/proscor?user_id=" + userId;
    }

    public static String playerImageUrl() {
        return "https://www.cricket-app.example/api/v1/player_image";
    }
}
