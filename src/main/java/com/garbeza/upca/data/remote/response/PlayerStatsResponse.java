/*
 * Gson fills this holder from a reply whose data array lists per-player statistic rows, and each
 * row becomes an Item. Every figure in a row stays the JSON text as sent, from matches and wins to
 * overs, wickets, average, economy and best bowling, so callers parse or show it themselves. The
 * tournament and user ids are boxed Integers. An Item is read through accessors named after its
 * fields, and avatar is the only field that can be replaced after parsing.
 */
package com.garbeza.upca.data.remote.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PlayerStatsResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<Item> data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Item> getData() { return data; }

    public static class Item implements Serializable {
        @SerializedName("player_name")
        private String playerName;
        @SerializedName("fname")
        private String fname;
        @SerializedName("team_name")
        private String teamName;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("initials")
        private String initials;
        /**
         * Counts and rates are Strings, not numbers, so Gson keeps the exact text the server
         * sends, such as an economy of "6.5" or overs of "12.3", with no rounding or parsing.
         */
        @SerializedName("matches")
        private String matches;
        @SerializedName("wins")
        private String wins;
        @SerializedName("lost")
        private String lost;
        @SerializedName("tied")
        private String tied;
        @SerializedName("overs")
        private String overs;
        @SerializedName("wickets")
        private String wickets;
        @SerializedName("average")
        private String average;
        @SerializedName("economy")
        private String economy;
        @SerializedName("best_bowling")
        private String bestBowling;
        @SerializedName("stats_path")
        private String statsPath;
        /**
         * Boxed, so a missing key leaves null rather than 0, and unboxing that null into an int
         * would throw.
         */
        @SerializedName("tournament_id")
        private Integer tournamentId;
        @SerializedName("user_id")
        private Integer userId;
        public String playerName() { return playerName; }
        public String fname() { return fname; }
        public String teamName() { return teamName; }
        public String avatar() { return avatar; }
        /**
         * This is the only mutator, so a caller can swap in another avatar value after Gson has
         * filled the row.
         */
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String initials() { return initials; }
        public String matches() { return matches; }
        public String wins() { return wins; }
        public String lost() { return lost; }
        public String tied() { return tied; }
        public String overs() { return overs; }
        public String wickets() { return wickets; }
        public String average() { return average; }
        public String economy() { return economy; }
        public String bestBowling() { return bestBowling; }
        public String statsPath() { return statsPath; }
        public Integer tournamentId() { return tournamentId; }
        public Integer userId() { return userId; }
    }
}
