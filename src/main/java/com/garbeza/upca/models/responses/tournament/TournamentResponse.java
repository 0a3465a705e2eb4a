/*
 * Gson model of a paged tournament list: a status code and message around TournamentData, whose
 * data array is parsed into TournamentItem from the api.model TournamentListResponse and whose
 * next_page_url names the next page. Changes to that imported item class change what this answer
 * parses.
 */
package com.garbeza.upca.models.responses.tournament;

import com.garbeza.upca.api.model.TournamentListResponse.TournamentListData.TournamentItem;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TournamentResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private TournamentData data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public TournamentData getData() { return data; }

    public static class TournamentData implements Serializable {
        @SerializedName("data")
        private List<TournamentItem> data;
        @SerializedName("next_page_url")
        private String nextPageUrl;
        public List<TournamentItem> getData() { return data; }
        public String getNextPageUrl() { return nextPageUrl; }
    }
}
