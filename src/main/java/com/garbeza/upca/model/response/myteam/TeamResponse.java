/*
 * Declares Gson types for team replies. Decoding a TeamResponse fills only status and message,
 * because no field of the outer class refers to MyTeam, so MyTeam has to be decoded as its own
 * type.
 */
package com.garbeza.upca.model.response.myteam;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TeamResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }

    /**
     * Every field is a String, including the numeric ones. Gson reads a JSON number into a String
     * field as its text, so callers parse counts and percentages themselves.
     */
    public static class MyTeam implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("team_id")
        private String teamId;
        @SerializedName("name")
        private String name;
        @SerializedName("full_name")
        private String fullName;
        @SerializedName("short_name")
        private String shortName;
        @SerializedName("image")
        private String image;
        @SerializedName("team_logo")
        private String teamLogo;
        /**
         * editable and isOwner are also Strings rather than booleans, so a check must compare text
         * instead of testing a flag.
         */
        @SerializedName("editable")
        private String editable;
        @SerializedName("is_owner")
        private String isOwner;
        @SerializedName("matches_played")
        private String matchesPlayed;
        @SerializedName("matches_won")
        private String matchesWon;
        /**
         * winPercent is kept exactly as received and is not derived from matchesWon and
         * matchesPlayed here, so the three values can disagree.
         */
        @SerializedName("win_percent")
        private String winPercent;
        @SerializedName("num_players")
        private String numPlayers;
        public String getId() { return id; }
        public String getTeamId() { return teamId; }
        public String getName() { return name; }
        public String getFullName() { return fullName; }
        public String getShortName() { return shortName; }
        public String getImage() { return image; }
        public String getTeamLogo() { return teamLogo; }
        public String getEditable() { return editable; }
        public String getIsOwner() { return isOwner; }
        public String getMatchesPlayed() { return matchesPlayed; }
        public String getMatchesWon() { return matchesWon; }
        public String getWinPercent() { return winPercent; }
        public String getNumPlayers() { return numPlayers; }
    }
}
