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
        public String getPlayerName() { return playerName; }
        public String getFname() { return fname; }
        public String getTeamName() { return teamName; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getInitials() { return initials; }
        public String getMatches() { return matches; }
        public String getWins() { return wins; }
        public String getLost() { return lost; }
        public String getTied() { return tied; }
        public String getOvers() { return overs; }
        public String getWickets() { return wickets; }
        public String getAverage() { return average; }
        public String getEconomy() { return economy; }
        public String getBestBowling() { return bestBowling; }
    }
}
