/*
 * Gson model of a tag-user list: status and message, a data array parsed into FriendListResponse
 * rows, and the next_page_url of the following page. The nested FriendListResponse is a different
 * class from the one in the responses.friends package, so imports must pick the right one.
 */
package com.garbeza.upca.models.response.taguser;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TagUserListResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<FriendListResponse> friendList;
    @SerializedName("next_page_url")
    private String nextPageUrl;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<FriendListResponse> getFriendList() { return friendList; }
    public String getNextPageUrl() { return nextPageUrl; }
    /**
     * Null and an empty string both count as no next page; any other text, even blanks, counts as
     * one.
     */
    public boolean hasNextPage() { return nextPageUrl != null && !nextPageUrl.isEmpty(); }

    public static class FriendListResponse implements Serializable {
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
