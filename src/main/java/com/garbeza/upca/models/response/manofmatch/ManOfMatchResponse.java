/*
 * Gson-mapped page of player entries: the numeric code sits under result rather than status,
 * next_page_url gives the link for the following page, and each PlayerItem pairs a player's name,
 * image, role and short name with relation and friendship flags. Several of those fields have
 * setters, so an entry can be updated in place without parsing it again.
 */
package com.garbeza.upca.models.response.manofmatch;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ManOfMatchResponse implements Serializable {
    @SerializedName("result")
    private Integer result;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<PlayerItem> data;
    @SerializedName("next_page_url")
    private String nextPage;
    public Integer getResult() { return result; }
    public String getMessage() { return message; }
    public List<PlayerItem> getData() { return data; }
    public String getNextPage() { return nextPage; }

    public static class PlayerItem implements Serializable {
        @SerializedName("user_id")
        private Integer userId;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("role")
        private String role;
        @SerializedName("short_name")
        private String shortName;
        /**
         * mutual_friend_count arrives as a String, not a number, and has no setter.
         */
        @SerializedName("mutual_friend_count")
        private String mutualFriendCount;
        @SerializedName("relation")
        private String relation;
        /**
         * status here is a Boolean on the player, separate from the Integer result code of the
         * outer response.
         */
        @SerializedName("status")
        private Boolean status;
        @SerializedName("is_friend")
        private Boolean friend;
        @SerializedName("is_request_sent")
        private Boolean requestSent;
        @SerializedName("is_accepted")
        private Boolean accepted;
        public Integer getUserId() { return userId; }
        public String getName() { return name; }
        public String getImage() { return image; }
        public String getRole() { return role; }
        public String getShortName() { return shortName; }
        public void setShortName(String shortName) { this.shortName = shortName; }
        public String getMutualFriendCount() { return mutualFriendCount; }
        public String getRelation() { return relation; }
        public void setRelation(String relation) { this.relation = relation; }
        public Boolean getStatus() { return status; }
        public void setStatus(Boolean status) { this.status = status; }
        /**
         * Null-safe: an absent is_friend, like an absent is_request_sent below, reads as false
         * instead of throwing on unboxing.
         */
        public boolean isFriend() { return friend != null && friend; }
        public void setFriend(Boolean friend) { this.friend = friend; }
        public boolean isRequestSent() { return requestSent != null && requestSent; }
        public void setRequestSent(Boolean requestSent) { this.requestSent = requestSent; }
        /**
         * Unlike isFriend and isRequestSent, this returns the boxed value, so null reaches the
         * caller when is_accepted is missing.
         */
        public Boolean getAccepted() { return accepted; }
        public void setAccepted(Boolean accepted) { this.accepted = accepted; }
    }
}
