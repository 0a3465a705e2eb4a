/*
 * Reads the trending-hashtag reply: a numeric status, a message and a list of tags, each with its
 * id, name and post count.
 */
package com.garbeza.upca.model.response.search;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TrendingResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("trending")
    private List<HashTagItem> trending;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<HashTagItem> getTrending() { return trending; }

    /**
     * One hashtag; postCount is a boxed Integer, so a missing count reads as null, not zero.
     */
    public static class HashTagItem implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("post_count")
        private Integer postCount;
        public Integer getId() { return id; }
        public String getName() { return name; }
        public Integer getPostCount() { return postCount; }
    }
}
