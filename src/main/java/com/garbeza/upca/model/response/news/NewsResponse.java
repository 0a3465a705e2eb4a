/*
 * Decodes a paged news feed with Gson. The outer data key holds a NewsPage, and that page has its
 * own data key holding the article list, so the JSON nests data inside data. The next_page_url
 * string sits beside the inner list.
 */
package com.garbeza.upca.model.response.news;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class NewsResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private NewsPage data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public NewsPage getData() { return data; }

    public static class NewsPage implements Serializable {
        @SerializedName("data")
        private List<NewsItem> items;
        @SerializedName("next_page_url")
        private String nextPageUrl;
        public List<NewsItem> getItems() { return items; }
        public String getNextPageUrl() { return nextPageUrl; }

        public static class NewsItem implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("title")
            private String title;
            @SerializedName("description")
            private String description;
            @SerializedName("image")
            private String image;
            @SerializedName("url")
            private String url;
            @SerializedName("source")
            private String source;
            /**
             * date and time arrive as two separate strings and are not parsed here, so any
             * ordering or formatting is left to callers.
             */
            @SerializedName("date")
            private String date;
            @SerializedName("time")
            private String time;
            public Integer getId() { return id; }
            public String getTitle() { return title; }
            public String getDescription() { return description; }
            public String getImage() { return image; }
            public String getUrl() { return url; }
            public String getSource() { return source; }
            public String getDate() { return date; }
            public String getTime() { return time; }
        }
    }
}
