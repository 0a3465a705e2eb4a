/*
 * Gson target for a tournament's highlight stats: a list of TournamentStat entries, each with a
 * type string, a label and a nested StatData holding one player's figures. Every figure except the
 * player id arrives as a String, so counts such as runs or wickets need parsing before any
 * arithmetic.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TournamentStatsResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<TournamentStat> data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<TournamentStat> getData() { return data; }

    /**
     * The JSON key "data" appears at two levels: the envelope's list of stats and, inside each
     * stat, a single StatData object.
     */
    public static class TournamentStat implements Serializable {
        @SerializedName("type")
        private String type;
        @SerializedName("label")
        private String label;
        @SerializedName("data")
        private StatData data;
        public String getType() { return type; }
        public String getLabel() { return label; }
        public StatData getData() { return data; }

        public static class StatData implements Serializable {
            @SerializedName("player_name")
            private String playerName;
            @SerializedName("player_id")
            private Integer playerId;
            @SerializedName("player_image")
            private String playerImage;
            @SerializedName("team_name")
            private String teamName;
            /**
             * Ready-made text for display next to the separate figures; nothing here builds it
             * from them.
             */
            @SerializedName("display_string")
            private String displayString;
            @SerializedName("matches")
            private String matches;
            /**
             * Parsing these strings as numbers fails on text that is not numeric, and each is null
             * when its key is absent.
             */
            @SerializedName("runs")
            private String runs;
            @SerializedName("wickets")
            private String wickets;
            @SerializedName("catches")
            private String catches;
            public String getPlayerName() { return playerName; }
            public Integer getPlayerId() { return playerId; }
            public String getPlayerImage() { return playerImage; }
            public String getTeamName() { return teamName; }
            public String getDisplayString() { return displayString; }
            public String getMatches() { return matches; }
            public String getRuns() { return runs; }
            public String getWickets() { return wickets; }
            public String getCatches() { return catches; }
        }
    }
}
