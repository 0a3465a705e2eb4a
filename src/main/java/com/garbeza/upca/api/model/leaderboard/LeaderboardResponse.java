/*
 * Gson model for a leaderboard page with a String status, a message, a list of records and the
 * next page URL. Counts such as matches, runs and wickets are Integers, while average, strike rate
 * and economy stay as formatted strings from the JSON.
 */
package com.garbeza.upca.api.model.leaderboard;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** One page of a tournament's batsmen or bowlers leaderboard. */
public class LeaderboardResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<LeaderboardRecord> data;
    /**
     * Null when no "next_page_url" value is present.
     */
    @SerializedName("next_page_url")
    private String nextPageUrl;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<LeaderboardRecord> getData() { return data; }
    public String getNextPageUrl() { return nextPageUrl; }

    /**
     * Batting and bowling columns share one record type, and any keys a row lacks stay null.
     */
    public static class LeaderboardRecord implements Serializable {
        @SerializedName("player_name")
        private String playerName;
        @SerializedName("team_name")
        private String teamName;
        @SerializedName("matches")
        private Integer matches;
        @SerializedName("runs")
        private Integer runs;
        /**
         * These are Strings, so arithmetic on them needs parsing first, which fails on text that
         * is not a number.
         */
        @SerializedName("average")
        private String average;
        @SerializedName("strike_rate")
        private String strikeRate;
        @SerializedName("wickets")
        private Integer wickets;
        @SerializedName("economy")
        private String economy;
        public String getPlayerName() { return playerName; }
        public String getTeamName() { return teamName; }
        public Integer getMatches() { return matches; }
        public Integer getRuns() { return runs; }
        public String getAverage() { return average; }
        public String getStrikeRate() { return strikeRate; }
        public Integer getWickets() { return wickets; }
        public String getEconomy() { return economy; }
    }
}
