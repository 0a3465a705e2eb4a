/*
 * Reply to a score call, filled only by Gson since there are no setters; every getter returns the
 * boxed value, so a key missing from the JSON reads as null, never 0.
 */
package com.garbeza.upca.livescore.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CurrentScoreResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("match_id")
    private Integer matchId;
    @SerializedName("online_match_id")
    private Integer onlineMatchId;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Integer getMatchId() { return matchId; }
    public Integer getOnlineMatchId() { return onlineMatchId; }
}
