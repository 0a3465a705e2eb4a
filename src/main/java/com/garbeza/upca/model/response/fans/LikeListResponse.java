/*
 * Maps one page of likes: the total like count, a list of FanCount entries and the link to the
 * next page. hasNextPage treats a null or empty next_page_url as the end, so a paging loop stops
 * in either case. Each FanCount turns its boxed relation flags into plain booleans, reading null
 * as false, and its setters let a caller change a user's relation in place.
 */
package com.garbeza.upca.model.response.fans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class LikeListResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("like_count")
    private Integer likeCount;
    @SerializedName("likes")
    private List<FanCount> likes;
    @SerializedName("next_page_url")
    private String nextPageUrl;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Integer getLikeCount() { return likeCount; }
    public List<FanCount> getLikes() { return likes; }
    public String getNextPageUrl() { return nextPageUrl; }
    /**
     * A next_page_url of "" or a missing key both give false. Any non-empty string gives true,
     * even one made only of spaces.
     */
    public boolean hasNextPage() { return nextPageUrl != null && !nextPageUrl.isEmpty(); }

    public static class FanCount implements Serializable {
        @SerializedName("user_id")
        private Integer userId;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("user_image")
        private String userImage;
        @SerializedName("fan_type")
        private String fanType;
        @SerializedName("profile_type")
        private String profileType;
        @SerializedName("is_friend")
        private Boolean friend;
        /**
         * is_requested fills requested. Nothing here keeps it exclusive of requestReceived, so
         * both can be true at once.
         */
        @SerializedName("is_requested")
        private Boolean requested;
        @SerializedName("is_request_received")
        private Boolean requestReceived;
        public Integer getUserId() { return userId; }
        public String getUserName() { return userName; }
        public String getUserImage() { return userImage; }
        public String getFanType() { return fanType; }
        public String getProfileType() { return profileType; }
        /**
         * A missing is_friend key leaves friend null. friend != null && friend then gives false
         * instead of throwing on unboxing.
         */
        public boolean isFriend() { return friend != null && friend; }
        public boolean isRequested() { return requested != null && requested; }
        public boolean isRequestReceived() { return requestReceived != null && requestReceived; }
        /**
         * The setters store autoboxed primitives, so once a setter has run, that flag is never
         * null again.
         */
        public void setFriend(boolean friend) { this.friend = friend; }
        public void setRequested(boolean requested) { this.requested = requested; }
        public void setRequestReceived(boolean received) { this.requestReceived = received; }
        public void setProfileType(String profileType) { this.profileType = profileType; }
    }
}
