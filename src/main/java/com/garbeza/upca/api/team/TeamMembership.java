/*
 * Gson-mapped models for team data: an outer status and message pair, and a nested Membership that
 * describes one team from a member's point of view, with its identifiers, display names, images,
 * access flags and match record. Every field is private and has only a getter, so values come only
 * from deserialization. Gson fills these fields by reflection, using the SerializedName keys.
 */
package com.garbeza.upca.api.team;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TeamMembership implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }

    /**
     * Membership keeps its own id and a separate team_id as two distinct fields. Its flags arrive
     * as Integer values, not booleans, and any key missing from the JSON leaves that field null.
     */
    public static class Membership implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("team_id")
        private Integer teamId;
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
        @SerializedName("editable")
        private Integer editable;
        @SerializedName("is_admin")
        private Integer isAdmin;
        @SerializedName("matches_played")
        private Integer matchesPlayed;
        @SerializedName("matches_won")
        private Integer matchesWon;
        /**
         * A boxed Double, so a caller that unboxes it to a primitive must handle null when
         * win_percent is absent.
         */
        @SerializedName("win_percent")
        private Double winPercent;
        @SerializedName("num_players")
        private Integer numPlayers;
        public Integer getId() { return id; }
        public Integer getTeamId() { return teamId; }
        public String getName() { return name; }
        public String getFullName() { return fullName; }
        public String getShortName() { return shortName; }
        public String getImage() { return image; }
        public String getTeamLogo() { return teamLogo; }
        public Integer getEditable() { return editable; }
        public Integer getIsAdmin() { return isAdmin; }
        public Integer getMatchesPlayed() { return matchesPlayed; }
        public Integer getMatchesWon() { return matchesWon; }
        public Double getWinPercent() { return winPercent; }
        public Integer getNumPlayers() { return numPlayers; }
    }
}
