/*
 * Gson maps a JSON reply with a numeric status, a message and a data array onto this holder, and
 * the data array becomes the list of NewsItem entries that getNewsList returns.
 */
package com.garbeza.upca.data.model.video;

import com.garbeza.upca.model.api.news.NewsItem;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PopularVideoResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<NewsItem> newsList;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<NewsItem> getNewsList() { return newsList; }
}
