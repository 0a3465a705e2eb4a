/*
 * Gson model of friend search results: status and message, a data array of FriendItem rows and a
 * paging object with next_page_url. No field has a setter, and a missing key leaves its field
 * null, so both the list and paging can be null. Its FriendItem is a separate, smaller class than
 * the one in FriendListResponse.
 */
package com.garbeza.upca.models.responses.search;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class FriendSearchResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<FriendItem> friends;
    @SerializedName("paging")
    private Paging paging;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<FriendItem> getFriends() { return friends; }
    public Paging getPaging() { return paging; }

    public static class Paging implements Serializable {
        @SerializedName("next_page_url")
        private String next;
        public String getNext() { return next; }
    }

    public static class FriendItem implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("user_id")
        private Integer userId;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        public Integer getId() { return id; }
        public Integer getUserId() { return userId; }
        public String getName() { return name; }
        public String getImage() { return image; }
    }
}
