/*
 * Maps the reply to posting a comment: a numeric status, a message and the saved comment as a
 * nested object.
 */
package com.garbeza.upca.model.api.postcomment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PostCommentResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("comment")
    private Comment comment;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Comment getComment() { return comment; }

    public static class Comment implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("post_id")
        private Integer postId;
        /**
         * The JSON key comment appears at two depths. At the top level it is this whole object;
         * inside it, the key holds the comment's text, which is why the field is named text.
         */
        @SerializedName("comment")
        private String text;
        /**
         * created_at is kept as the raw string from the reply and is not parsed into a date.
         */
        @SerializedName("created_at")
        private String createdAt;
        public Integer getId() { return id; }
        public Integer getPostId() { return postId; }
        public String getText() { return text; }
        public String getCreatedAt() { return createdAt; }
    }
}
