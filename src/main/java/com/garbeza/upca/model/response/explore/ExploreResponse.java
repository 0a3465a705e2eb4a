/*
 * Maps one page of explore results: a numeric status, a message, the data array parsed into
 * ExploreItem objects and the next page URL.
 */
package com.garbeza.upca.model.response.explore;

import com.garbeza.upca.model.response.explore.ExploreItem;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ExploreResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<ExploreItem> data;
    @SerializedName("next_page_url")
    private String nextPageUrl;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    /**
     * getItems returns the list filled from the data key, exactly as parsed. It is null if the key
     * is missing.
     */
    public List<ExploreItem> getItems() { return data; }
    public String getNextPageUrl() { return nextPageUrl; }
}
