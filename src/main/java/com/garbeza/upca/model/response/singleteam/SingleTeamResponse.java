/*
 * Reads summary figures for one team under a "data" object, with every figure kept as a string.
 */
package com.garbeza.upca.model.response.singleteam;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SingleTeamResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    /**
     * Counts and the win percentage are strings, and players is also a single string rather than a
     * list, so any sum or comparison needs parsing by the caller.
     */
    public static class Data implements Serializable {
        @SerializedName("image")
        private String image;
        @SerializedName("num_players")
        private String numPlayers;
        @SerializedName("players")
        private String players;
        @SerializedName("matches_played")
        private String matchesPlayed;
        @SerializedName("matches_won")
        private String matchesWon;
        @SerializedName("match_percentage")
        private String matchPercentage;
        public String getImage() { return image; }
        public String getNumPlayers() { return numPlayers; }
        public String getPlayers() { return players; }
        public String getMatchesPlayed() { return matchesPlayed; }
        public String getMatchesWon() { return matchesWon; }
        public String getMatchPercentage() { return matchPercentage; }
    }
}
