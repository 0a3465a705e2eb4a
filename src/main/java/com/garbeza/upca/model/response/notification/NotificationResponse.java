/*
 * Decodes the notification list with Gson. Status and message sit beside a data array whose
 * elements become NotificationItem objects, each holding an optional Details block about the
 * sender. The read flags are Strings and have setters, so a caller can change an item's read state
 * in place after decoding. NotificationData is a separate holder for NotificationImage and is not
 * reachable from a decoded NotificationResponse.
 */
package com.garbeza.upca.model.response.notification;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class NotificationResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<NotificationItem> data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<NotificationItem> getData() { return data; }

    public static class NotificationItem implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("notification_id")
        private String notificationId;
        @SerializedName("type")
        private String type;
        @SerializedName("created_at")
        private String createdAt;
        /**
         * read_status and is_read are separate keys stored in separate fields, and setting one
         * does not touch the other, so code that marks an item read must update whichever one the
         * display reads.
         */
        @SerializedName("read_status")
        private String readStatus;
        @SerializedName("is_read")
        private String isRead;
        /**
         * isDeleted and postDeleted are Strings and are compared as text rather than as booleans.
         */
        @SerializedName("is_deleted")
        private String isDeleted;
        @SerializedName("post_deleted")
        private String postDeleted;
        @SerializedName("details")
        private Details details;
        public String getId() { return id; }
        public String getNotificationId() { return notificationId; }
        public String getType() { return type; }
        public String getCreatedAt() { return createdAt; }
        public String getReadStatus() { return readStatus; }
        public void setReadStatus(String readStatus) { this.readStatus = readStatus; }
        public String getIsRead() { return isRead; }
        public String getIsDeleted() { return isDeleted; }
        public String getPostDeleted() { return postDeleted; }
        public Details getDetails() { return details; }
        public void setIsRead(String isRead) { this.isRead = isRead; }

        public static class Details implements Serializable {
            @SerializedName("sender_name")
            private String senderName;
            @SerializedName("profile_image")
            private String profileImage;
            @SerializedName("message")
            private String message;
            /**
             * senderId is an Integer while postId is a String, so the two ids need different
             * handling when passed on.
             */
            @SerializedName("sender_id")
            private Integer senderId;
            @SerializedName("post_id")
            private String postId;
            public String getSenderName() { return senderName; }
            public Integer getSenderId() { return senderId; }
            public String getPostId() { return postId; }
            public String getProfileImage() { return profileImage; }
            public String getMessage() { return message; }
        }
    }

    public static class NotificationData implements Serializable {

        /**
         * These fields are public and have no getters. Note that moments_id is a String while
         * momentsFileId is an Integer.
         */
        public static class NotificationImage implements Serializable {
            @SerializedName("moments_id")
            public String moments_id;
            @SerializedName("image")
            public String image;
            @SerializedName("thumbnail")
            public String thumbnail;
            @SerializedName("moments_file_id")
            public Integer momentsFileId;
        }
    }
}
