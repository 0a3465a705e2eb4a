/*
 * The details of one match as Gson reads them: an outer status and message around a Data block of
 * match settings, team names and logos, and a player list. Every field is private, boxed and
 * reached only through a getter with no setter, so any key left out of the JSON reads as null.
 */
package com.garbeza.upca.livescore.model.offline;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MatchDetail implements Serializable {
    /**
     * The outer status is a boxed Integer; null if the reply omits it.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    /**
     * Static nested, so Gson builds it without a MatchDetail instance.
     */
    public static class Data implements Serializable {
        @SerializedName("match_id")
        private Integer matchId;
        @SerializedName("tournament_id")
        private Integer tournamentId;
        @SerializedName("team_a_id")
        private Integer teamAId;
        @SerializedName("team_b_id")
        private Integer teamBId;
        /**
         * The date stays the server's text; nothing here parses it.
         */
        @SerializedName("match_date")
        private String matchDate;
        @SerializedName("match_type")
        private Integer matchType;
        /**
         * total_overs, balls_per_over, overs_per_bowler and powerplay_overs are separate counts;
         * none is derived from another here.
         */
        @SerializedName("total_overs")
        private Integer totalOvers;
        @SerializedName("balls_per_over")
        private Integer ballsPerOver;
        /**
         * Boxed, so a missing count reads as null, not zero.
         */
        @SerializedName("players_per_team")
        private Integer playersPerTeam;
        @SerializedName("overs_per_bowler")
        private Integer oversPerBowler;
        @SerializedName("powerplay_overs")
        private Integer powerplayOvers;
        @SerializedName("team_a_name")
        private String teamAName;
        @SerializedName("team_b_name")
        private String teamBName;
        @SerializedName("team_a_logo")
        private String teamALogo;
        @SerializedName("team_b_logo")
        private String teamBLogo;
        /**
         * Short names sit beside the full names; each getter returns its own key.
         */
        @SerializedName("team_a_short_name")
        private String teamAShortName;
        @SerializedName("team_b_short_name")
        private String teamBShortName;
        /**
         * Null when the key is absent, empty when the server sends an empty array; getPlayers
         * returns the list Gson built, not a copy.
         */
        @SerializedName("players")
        private List<SyncPlayerInfo> players;
        public Integer getMatchId() { return matchId; }
        public Integer getTournamentId() { return tournamentId; }
        public Integer getTeamAId() { return teamAId; }
        public Integer getTeamBId() { return teamBId; }
        public String getMatchDate() { return matchDate; }
        public Integer getMatchType() { return matchType; }
        public Integer getTotalOvers() { return totalOvers; }
        public Integer getBallsPerOver() { return ballsPerOver; }
        public Integer getPlayersPerTeam() { return playersPerTeam; }
        public Integer getOversPerBowler() { return oversPerBowler; }
        public Integer getPowerplayOvers() { return powerplayOvers; }
        public String getTeamAName() { return teamAName; }
        public String getTeamBName() { return teamBName; }
        public String getTeamALogo() { return teamALogo; }
        public String getTeamBLogo() { return teamBLogo; }
        public String getTeamAShortName() { return teamAShortName; }
        public String getTeamBShortName() { return teamBShortName; }
        public List<SyncPlayerInfo> getPlayers() { return players; }
    }

    /**
     * One player row; team_id is its own key, returned as given.
     */
    public static class SyncPlayerInfo implements Serializable {
        @SerializedName("player_id")
        private Integer playerId;
        @SerializedName("player_name")
        private String playerName;
        /**
         * player_image is the image text as sent, without checks.
         */
        @SerializedName("player_image")
        private String playerImage;
        @SerializedName("team_id")
        private Integer teamId;
        public Integer getPlayerId() { return playerId; }
        public String getPlayerName() { return playerName; }
        public String getPlayerImage() { return playerImage; }
        public Integer getTeamId() { return teamId; }
    }
}
