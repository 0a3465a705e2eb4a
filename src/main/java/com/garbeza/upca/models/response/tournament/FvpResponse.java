/*
 * Gson model of a paged list of FvpListItem rows: the outer data object holds its own data array
 * and the next_page_url. Status is a string here, unlike the integer status of other answers, so
 * comparisons must use string values.
 */
package com.garbeza.upca.models.response.tournament;

import com.garbeza.upca.models.response.FvpListResponse.FvpListItem;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class FvpResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data implements Serializable {
        @SerializedName("data")
        private List<FvpListItem> data;
        @SerializedName("next_page_url")
        private String next_page_url;
        public List<FvpListItem> getData() { return data; }
        public String getNext_page_url() { return next_page_url; }
    }
}
