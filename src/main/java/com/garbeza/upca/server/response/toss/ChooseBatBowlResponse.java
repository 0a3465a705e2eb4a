/*
 * Gson model of the answer to the toss choice of batting or bowling: a status code and message
 * with Data describing the match state that follows, namely the match id and status, the current
 * innings, the two batters' indexes, and which team bats and bowls, with a separate pair for a
 * super over.
 */
package com.garbeza.upca.server.response.toss;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ChooseBatBowlResponse implements Serializable {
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
        @SerializedName("match_id")
        private Integer matchId;
        @SerializedName("match_status")
        private Integer matchStatus;
        @SerializedName("current_innings")
        private Integer currentInnings;
        /**
         * Striker and non-striker are given as indexes, not player ids, and are null when the
         * server omits them.
         */
        @SerializedName("striker_index")
        private Integer strikerIndex;
        @SerializedName("non_striker_index")
        private Integer nonStrikerIndex;
        @SerializedName("batting_team_id")
        private Integer battingTeamId;
        @SerializedName("bowling_team_id")
        private Integer bowlingTeamId;
        /**
         * Kept apart from the main batting and bowling pair; each pair is null wherever the server
         * omits it.
         */
        @SerializedName("super_over_batting_team_id")
        private Integer superOverBattingTeamId;
        @SerializedName("super_over_bowling_team_id")
        private Integer superOverBowlingTeamId;
        public Integer getMatchId() { return matchId; }
        public Integer getMatchStatus() { return matchStatus; }
        public Integer getCurrentInnings() { return currentInnings; }
        public Integer getStrikerIndex() { return strikerIndex; }
        public Integer getNonStrikerIndex() { return nonStrikerIndex; }
        public Integer getBattingTeamId() { return battingTeamId; }
        public Integer getBowlingTeamId() { return bowlingTeamId; }
        public Integer getSuperOverBattingTeamId() { return superOverBattingTeamId; }
        public Integer getSuperOverBowlingTeamId() { return superOverBowlingTeamId; }
    }
}
