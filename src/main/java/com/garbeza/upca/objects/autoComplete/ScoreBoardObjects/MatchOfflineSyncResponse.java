/*
 * Gson model of the answer to syncing a match scored offline: a status code and message, the match
 * id, the scoring text and an event type, all left as sent. The match id getter is named
 * getMatch_id, not after its field.
 */
package com.garbeza.upca.objects.autoComplete.ScoreBoardObjects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MatchOfflineSyncResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("match_id")
    private Integer matchId;
    @SerializedName("scoring")
    private String scoring;
    @SerializedName("event_type")
    private String eventType;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Integer getMatch_id() { return matchId; }
    public String getScoring() { return scoring; }
    public String getEventType() { return eventType; }
}
