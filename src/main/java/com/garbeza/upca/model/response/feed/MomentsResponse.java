/*
 * Maps a moments reply that can carry its list in two places: at the top level under moments, or
 * nested under data.moments. Both lists use the same MatchMoment type, and nothing here merges
 * them. Callers must read whichever one the reply filled, and either can be null.
 */
package com.garbeza.upca.model.response.feed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MomentsResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    /**
     * success is a boxed Boolean beside the numeric status. getSuccess returns it unchanged, so it
     * is null when the key is missing.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("url")
    private String url;
    @SerializedName("data")
    private Data data;
    @SerializedName("moments")
    private List<MatchMoment> moments;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Boolean getSuccess() { return success; }
    public String getUrl() { return url; }
    public Data getData() { return data; }
    public List<MatchMoment> getMoments() { return moments; }

    public static class Data implements Serializable {
        @SerializedName("moments")
        private List<MatchMoment> moments;
        public List<MatchMoment> getMoments() { return moments; }
    }

    /**
     * One moment entry: its own id, the post_id read from the reply and an image_url string. Each
     * field is null when its key is missing.
     */
    public static class MatchMoment implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("post_id")
        private Integer postId;
        @SerializedName("image_url")
        private String imageUrl;
        public Integer getId() { return id; }
        public Integer getPostId() { return postId; }
        public String getImageUrl() { return imageUrl; }
    }
}
