/*
 * Holds one player's data as Gson fills it from the server's JSON. Each field is set from the key
 * in its SerializedName annotation and read back through its getter, and nothing here computes or
 * checks a value.
 */
package com.garbeza.upca.serverApi;

import com.google.gson.annotations.SerializedName;

/**
 * Players ranked by their stats.
 */
public class PlayerResponse {

    /** One ranked player: names, stats as shown, picture and user id. */
    public static class PlayerItem {
        /**
         * Integer rather than int, so an answer without user_id leaves null here instead of 0.
         */
        @SerializedName("user_id")
        private Integer userId;
        @SerializedName("player_name")
        private String playerName;
        @SerializedName("team_name")
        private String teamName;
        /**
         * The stats arrive as strings and are handed on as sent, with no number parsing; any key
         * absent from the JSON leaves its field null.
         */
        @SerializedName("fvp_rate")
        private String fvpRate;
        @SerializedName("lost")
        private String lost;
        @SerializedName("tied")
        private String tied;
        @SerializedName("bowling")
        private String bowling;
        @SerializedName("image_url")
        private String imageUrl;

        public Integer getUserId() {
            return userId;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getFvpRate() {
            return fvpRate;
        }

        public String getLost() {
            return lost;
        }

        public String getTied() {
            return tied;
        }

        public String getBowling() {
            return bowling;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
