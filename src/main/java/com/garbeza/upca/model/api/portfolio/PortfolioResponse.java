package com.garbeza.upca.model.api.portfolio;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PortfolioResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }

    public static class PortfolioData implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("post_id")
        private Integer postId;
        public Integer getId() { return id; }
        public Integer getPostId() { return postId; }
        public Integer b() { return id; }
        public Integer c() { return postId; }
    }
}
