/*
 * Maps one explore feed post. Gson fills the flat post fields and builds four nested objects: the
 * author, the posting page, the media video and a linked post. Like count and like status are the
 * only fields with setters, so a caller can update them in place after a like or unlike without
 * fetching the item again. Every nested class is Serializable too, so the whole object graph can
 * be serialized.
 */
package com.garbeza.upca.model.response.explore;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ExploreItem implements Serializable {
    @SerializedName("post_id")
    private Integer postId;
    @SerializedName("page_id")
    private Integer pageId;
    @SerializedName("post_type")
    private Integer postType;
    @SerializedName("description")
    private String description;
    @SerializedName("like_count")
    private Integer likeCount;
    @SerializedName("comment_count")
    private Integer commentCount;
    /**
     * like_status is kept as a string, not a boolean, and setLikeStatus replaces it as a whole.
     */
    @SerializedName("like_status")
    private String likeStatus;
    @SerializedName("type")
    private Integer type;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("views")
    private Integer views;
    /**
     * shared is a string and shared_post_id is a separate number. Both are copied as given, and
     * nothing here links one to the other.
     */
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
    public Integer getPageId() { return pageId; }
    public Integer getPostType() { return postType; }
    public String getDescription() { return description; }
    public Integer getLikeCount() { return likeCount; }
    /**
     * Setting a new count does not change likeStatus. To keep the two in step, a caller must call
     * both setters.
     */
    public void setLikeCount(Integer likeCount) { this.likeCount = likeCount; }
    public Integer getCommentCount() { return commentCount; }
    public String getLikeStatus() { return likeStatus; }
    public void setLikeStatus(String likeStatus) { this.likeStatus = likeStatus; }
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
        @SerializedName("image")
        private String image;
        /**
         * getId returns the field filled from the user_id key, while PostPage.getId reads the id
         * key. Two getters with the same name therefore read different JSON keys.
         */
        public Integer getId() { return userId; }
        public String getName() { return name; }
        public String getImage() { return image; }
    }

    public static class PostPage implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        public Integer getId() { return id; }
        public String getName() { return name; }
        public String getImage() { return image; }
    }

    /**
     * The video URL sits under media and then video. Either level is null when its key is missing,
     * so getMedia().getVideo().getUrl() needs a check at each step.
     */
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

    /**
     * Post keeps only the id of the nested post object. Gson skips any other keys inside it.
     */
    public static class Post implements Serializable {
        @SerializedName("id")
        private Integer id;
        public Integer getId() { return id; }
    }
}
