/*
 * Maps the JSON reply of a post search onto plain objects through Gson's @SerializedName keys,
 * with a list of posts under "data". Each post nests three Person objects, one per author slot,
 * and a Media object that holds either an image list or a video thumbnail. Any key missing from
 * the JSON leaves its field null, so every getter here can return null.
 */
package com.garbeza.upca.model.response.post;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The status here is a JSON number read into an Integer, while several sibling responses read
 * status as a String.
 */
public class PostSearchResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<PostItem> data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<PostItem> getData() { return data; }

    /**
     * One search hit, with the post's own fields first and then the people and media attached to
     * it.
     */
    public static class PostItem implements Serializable {
        @SerializedName("post_id")
        private Integer postId;
        @SerializedName("description")
        private String description;
        @SerializedName("created_at")
        private String createdAt;
        /**
         * mediaType is a free string kept apart from media, so callers pick between images and
         * video by reading it rather than by testing which Media field is set.
         */
        @SerializedName("media_type")
        private String mediaType;
        @SerializedName("post_type")
        private Integer postType;
        /**
         * isAdmin is read as a string, not a boolean, so checks against it compare text.
         */
        @SerializedName("is_admin")
        private String isAdmin;
        /**
         * user, admin and group all share the Person shape of name plus image, so a post may fill
         * any of the three, and the unset ones stay null.
         */
        @SerializedName("user")
        private Person user;
        @SerializedName("admin")
        private Person admin;
        @SerializedName("group")
        private Person group;
        @SerializedName("media")
        private Media media;
        public Integer getPostId() { return postId; }
        public String getDescription() { return description; }
        public String getCreatedAt() { return createdAt; }
        public String getMediaType() { return mediaType; }
        public Integer getPostType() { return postType; }
        public String getIsAdmin() { return isAdmin; }
        public Person getUser() { return user; }
        public Person getAdmin() { return admin; }
        public Person getGroup() { return group; }
        public Media getMedia() { return media; }

        /**
         * The same name-and-image pair serves for a user, an admin and a group.
         */
        public static class Person implements Serializable {
            @SerializedName("name")
            private String name;
            @SerializedName("image")
            private String image;
            public String getName() { return name; }
            public String getImage() { return image; }
        }

        /**
         * Holds images and video side by side; whichever the JSON omits stays null.
         */
        public static class Media implements Serializable {
            @SerializedName("images")
            private List<Image> images;
            @SerializedName("video")
            private Video video;
            public List<Image> getImages() { return images; }
            public Video getVideo() { return video; }

            public static class Image implements Serializable {
                @SerializedName("url")
                private String url;
                public String getUrl() { return url; }
            }

            public static class Video implements Serializable {
                @SerializedName("thumbnail")
                private String thumbnail;
                public String getThumbnail() { return thumbnail; }
            }
        }
    }
}
