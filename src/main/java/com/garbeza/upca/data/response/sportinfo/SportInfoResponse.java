/*
 * Gson maps a reply whose data object wraps a player_info object with a player's cricket profile:
 * role, batting style and order, bowling arm and style, and playing level. Callers reach it
 * through getData().getPlayerInfo(), and either step is null when the reply leaves that object
 * out. Every profile value is a plain string, and nothing here limits it to a fixed set.
 */
package com.garbeza.upca.data.response.sportinfo;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SportInfoResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data implements Serializable {
        /**
         * This extra level mirrors the JSON nesting data.player_info, and Gson would not find
         * player_info if it were removed.
         */
        @SerializedName("player_info")
        private PlayerInfo playerInfo;
        public PlayerInfo getPlayerInfo() { return playerInfo; }

        public static class PlayerInfo implements Serializable {
            @SerializedName("role")
            private String role;
            @SerializedName("batting_style")
            private String battingStyle;
            @SerializedName("bowling_arm")
            private String bowlingArm;
            @SerializedName("bowling_style")
            private String bowlingStyle;
            @SerializedName("batting_order")
            private String battingOrder;
            @SerializedName("playing_level")
            private String playingLevel;
            public String getRole() { return role; }
            public String getBattingStyle() { return battingStyle; }
            public String getBowlingArm() { return bowlingArm; }
            public String getBowlingStyle() { return bowlingStyle; }
            public String getBattingOrder() { return battingOrder; }
            public String getPlayingLevel() { return playingLevel; }
        }
    }
}
