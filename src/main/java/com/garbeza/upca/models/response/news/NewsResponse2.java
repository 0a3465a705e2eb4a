/*
 * Gson-mapped reply holding one news item under the news key, reusing the NewsItem type nested in
 * NewsResponse rather than defining its own, alongside a numeric status and message.
 */
package com.garbeza.upca.models.response.news;

import com.garbeza.upca.model.response.news.NewsResponse;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NewsResponse2 implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("news")
    private NewsResponse.NewsPage.NewsItem news;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public NewsResponse.NewsPage.NewsItem getNews() { return news; }
}
