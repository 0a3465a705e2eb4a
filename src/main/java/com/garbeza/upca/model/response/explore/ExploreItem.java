package com.garbeza.upca.model.response.explore;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ExploreItem implements Serializable {
    @SerializedName("post_id")
    private Integer postId;
    @SerializedName("type")
    private Integer type;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("views")
    private Integer views;
    @SerializedName("shared")
    private String shared;
    @SerializedName("shared_post_id")
    private Integer sharedPostId;
    @SerializedName("user")
    private User user;
    @SerializedName("post_page")
    private PostPage postPage;
    @SerializedName("media")
    private Media media;
    @SerializedName("post")
    private Post post;
    public Integer getPostId() { return postId; }
    public Integer getType() { return type; }
    public String getCreatedAt() { return createdAt; }
    public Integer getViews() { return views; }
    public String getShared() { return shared; }
    public Integer getSharedPostId() { return sharedPostId; }
    public User getUser() { return user; }
    public PostPage getPostPage() { return postPage; }
    public Media getMedia() { return media; }
    public Post getPost() { return post; }

    public static class User implements Serializable {
        @SerializedName("user_id")
        private Integer userId;
        @SerializedName("name")
        private String name;
        public Integer getUserId() { return userId; }
        public String getName() { return name; }
    }

    public static class PostPage implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        public Integer getId() { return id; }
        public String getName() { return name; }
    }

    public static class Media implements Serializable {
        @SerializedName("video")
        private Video video;
        public Video getVideo() { return video; }

        public static class Video implements Serializable {
            @SerializedName("url")
            private String url;
            public String getUrl() { return url; }
        }
    }

    public static class Post implements Serializable {
        @SerializedName("id")
        private Integer id;
        public Integer getId() { return id; }
    }
}
