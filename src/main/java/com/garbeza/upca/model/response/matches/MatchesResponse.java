/*
 * Decodes a page of matches with Gson. The data key wraps the list of Match objects together with
 * the next_page_url string.
 */
package com.garbeza.upca.model.response.matches;

import com.garbeza.upca.data.model.matches.Match;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MatchesResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data implements Serializable {
        @SerializedName("matches")
        private List<Match> matches;
        /**
         * This is null when next_page_url is absent or JSON null; note that the field name
         * nextPage differs from the key.
         */
        @SerializedName("next_page_url")
        private String nextPage;
        public List<Match> getMatches() { return matches; }
        public String getNextPage() { return nextPage; }
    }
}
