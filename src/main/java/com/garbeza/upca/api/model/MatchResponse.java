/*
 * Gson maps a reply that reports its outcome under result rather than status, with a message and
 * one Match.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MatchResponse implements Serializable {
    @SerializedName("result")
    private Integer result;
    @SerializedName("message")
    private String message;
    @SerializedName("match")
    private Match match;
    public Integer getResult() { return result; }
    public String getMessage() { return message; }
    public Match getMatch() { return match; }
}
