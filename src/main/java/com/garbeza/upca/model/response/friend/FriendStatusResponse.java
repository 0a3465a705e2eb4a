/*
 * Maps a list of friend states, one FriendStatus per element of the data array, beside the reply's
 * numeric status and message.
 */
package com.garbeza.upca.model.response.friend;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class FriendStatusResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<FriendStatus> data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<FriendStatus> getData() { return data; }

    /**
     * Each entry has its own boolean status, separate from the reply's numeric status, along with
     * relation text and three more boxed flags.
     */
    public static class FriendStatus implements Serializable {
        @SerializedName("user_id")
        private Integer userId;
        @SerializedName("status")
        private Boolean status;
        @SerializedName("relation")
        private String relation;
        @SerializedName("is_friend")
        private Boolean friend;
        @SerializedName("is_request_sent")
        private Boolean requestSent;
        @SerializedName("is_accepted")
        private Boolean accepted;
        public Integer getUserId() { return userId; }
        public Boolean getStatus() { return status; }
        public String getRelation() { return relation; }
        /**
         * isFriend and isRequestSent read a null flag as false. getRequestSent, getAccepted and
         * getStatus return the boxed value, which can be null, so callers must check it before
         * unboxing.
         */
        public boolean isFriend() { return friend != null && friend; }
        public Boolean getRequestSent() { return requestSent; }
        public boolean isRequestSent() { return requestSent != null && requestSent; }
        public Boolean getAccepted() { return accepted; }
    }
}
