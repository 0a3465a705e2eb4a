/*
 * Decodes a moments listing with Gson. Status, message and the paging numbers sit at the top
 * level, while data holds a MomentPage whose moments list contains one MomentData per item. Absent
 * keys leave fields null.
 */
package com.garbeza.upca.model.response.moments;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MomentResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private MomentPage data;
    /**
     * The paging counters live on the outer object, not inside data, so page logic reads them
     * here; both are boxed and may be null.
     */
    @SerializedName("current_page")
    private Integer currentPage;
    @SerializedName("last_page")
    private Integer lastPage;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public MomentPage getData() { return data; }
    public Integer getCurrentPage() { return currentPage; }
    public Integer getLastPage() { return lastPage; }

    public static class MomentPage implements Serializable {
        @SerializedName("moments")
        private List<MomentData> moments;
        public List<MomentData> getMoments() { return moments; }

        public static class MomentData implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("post_id")
            private Integer postId;
            @SerializedName("is_comment")
            private Boolean comment;
            /**
             * videoUrl, image and thumbnail are independent strings, and nothing here requires any
             * of them to be set.
             */
            @SerializedName("video_url")
            private String videoUrl;
            @SerializedName("image")
            private String image;
            @SerializedName("thumbnail")
            private String thumbnail;
            public Integer getId() { return id; }
            public Integer getPostId() { return postId; }
            /**
             * Reads is_comment with null counted as false; getComment below returns the same field
             * unconverted, null included.
             */
            public boolean isComment() { return comment != null && comment; }
            public Boolean getComment() { return comment; }
            public String getVideoUrl() { return videoUrl; }
            public String getImage() { return image; }
            public String getThumbnail() { return thumbnail; }
        }
    }
}
