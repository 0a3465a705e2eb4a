/*
 * Gson target for an envelope whose "data" array is parsed into LabelOption elements. getData
 * returns null rather than an empty list when that key is absent.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TeamStatsResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<LabelOption> data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<LabelOption> getData() { return data; }
}
