/*
 * Maps one news entry whose video title and URL sit two levels down, under video and then details.
 * Gson builds the nested Video and Details objects from those JSON objects.
 */
package com.garbeza.upca.model.api.news;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NewsItem implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("item_id")
    private Integer itemId;
    @SerializedName("video")
    private Video video;
    public Integer getId() { return id; }
    public Integer getItemId() { return itemId; }
    public Video getVideo() { return video; }

    /**
     * If the video or details key is missing, that level is null. Reading the title through
     * getVideo().getDetails().getTitle() therefore needs a null check at each step.
     */
    public static class Video implements Serializable {
        @SerializedName("details")
        private Details details;
        public Details getDetails() { return details; }

        public static class Details implements Serializable {
            @SerializedName("title")
            private String title;
            @SerializedName("url")
            private String url;
            public String getTitle() { return title; }
            public String getUrl() { return url; }
        }
    }
}
