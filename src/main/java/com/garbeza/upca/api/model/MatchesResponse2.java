/*
 * Gson target for an envelope whose matches arrive as a flat list under "matches" rather than
 * nested under "data". getMatches returns null when that key is missing.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MatchesResponse2 implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("matches")
    private List<Match2> matches;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Match2> getMatches() { return matches; }
}
