/*
 * A follow-on reply that Gson fills; with no setters it is read-only, and each boxed getter yields
 * null for a key the server left out.
 */
package com.garbeza.upca.livescore.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FollowOnResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("match_id")
    private Integer matchId;
    /**
     * current_inning_id and current_inning_number arrive as separate keys and are never derived
     * from each other here.
     */
    @SerializedName("current_inning_id")
    private Integer currentInningId;
    @SerializedName("current_inning_number")
    private Integer currentInningNumber;
    @SerializedName("batting_team_id")
    private Integer battingTeamId;
    @SerializedName("bowling_team_id")
    private Integer bowlingTeamId;
    /**
     * status is a boxed Integer; comparing it with an int unboxes it and throws when it is null.
     */
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Integer getMatchId() { return matchId; }
    public Integer getCurrentInningId() { return currentInningId; }
    public Integer getCurrentInningNumber() { return currentInningNumber; }
    public Integer getBattingTeamId() { return battingTeamId; }
    public Integer getBowlingTeamId() { return bowlingTeamId; }
}
