/*
 * Gson target for a response envelope that holds a status code, a message and one MatchPage.
 * page() returns that page, or null when the JSON has no "data" key.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MatchesResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private MatchPage data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public MatchPage page() { return data; }
}
