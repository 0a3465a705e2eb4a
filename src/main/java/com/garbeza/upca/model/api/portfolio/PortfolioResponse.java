/*
 * Maps a reply holding a numeric status, a message and a data array of portfolio entries. Each
 * entry pairs its own id with a post_id and an image string.
 */
package com.garbeza.upca.model.api.portfolio;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PortfolioResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<PortfolioData> data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<PortfolioData> getData() { return data; }

    /**
     * Each entry carries two ids. id identifies the entry itself, and post_id is read from the
     * JSON and returned by getPostId.
     */
    public static class PortfolioData implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("post_id")
        private Integer postId;
        @SerializedName("image")
        private String image;
        public Integer getId() { return id; }
        public String getImage() { return image; }
        public Integer getPostId() { return postId; }
    }
}
