/*
 * Gson model for one page of incoming friend requests: a string status, a message, the requests
 * themselves and pagination data. The requests and the pagination are public fields with no
 * getters.
 */
package com.garbeza.upca.data.model.friends;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class AllFriendRequestResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("requests")
    public List<FriendRequest> requests;
    @SerializedName("pagination")
    public Pagination pagination;
    public String getStatus() { return status; }
    public String getMessage() { return message; }

    public static class Pagination implements Serializable {
        /**
         * Stays null when next_page_url is absent or JSON null, so callers must check it before
         * following it.
         */
        @SerializedName("next_page_url")
        public String nextPage;
    }

    public static class FriendRequest implements Serializable {
        @SerializedName("requesting_id")
        public Integer requestingId;
        @SerializedName("user_name")
        public String userName;
        @SerializedName("image")
        public String image;
    }
}
