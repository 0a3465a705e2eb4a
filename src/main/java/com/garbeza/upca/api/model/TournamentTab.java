/*
 * Gson target that lists the tab names for a tournament page as plain strings under "tabs".
 * getTabs returns null when that key is absent.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TournamentTab implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("tabs")
    private List<String> tabs;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<String> getTabs() { return tabs; }
}
