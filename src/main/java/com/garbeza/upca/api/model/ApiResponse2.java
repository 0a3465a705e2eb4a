/*
 * Gson maps a status-and-message reply whose teams object holds one page of TeamSlot items and the
 * next page's URL; the fields are private and only readable through getters.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ApiResponse2 implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("teams")
    private Teams teams;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Teams getTeams() { return teams; }

    public static class Teams implements Serializable {
        @SerializedName("data")
        private List<TeamSlot> data;
        /**
         * Gson leaves this null when the reply has no such value.
         */
        @SerializedName("next_page_url")
        private String nextPageUrl;
        public List<TeamSlot> getData() { return data; }
        public String getNextPageUrl() { return nextPageUrl; }
    }
}
