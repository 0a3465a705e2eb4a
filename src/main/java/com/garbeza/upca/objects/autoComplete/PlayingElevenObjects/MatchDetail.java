/*
 * Gson model of a match detail answer: a status code and message, with data parsed into
 * CreateMatchResponse.MatchDetails, so this answer and match creation share one detail shape.
 */
package com.garbeza.upca.objects.autoComplete.PlayingElevenObjects;

import com.garbeza.upca.model.response.match.CreateMatchResponse;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MatchDetail implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private CreateMatchResponse.MatchDetails data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public CreateMatchResponse.MatchDetails getData() { return data; }
}
