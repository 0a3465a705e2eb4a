/*
 * Maps one page of friend requests: a numeric status, a message, the data array as
 * FriendRequestItem entries and a pagination object.
 */
package com.garbeza.upca.model.response.friendrequest;

import com.garbeza.upca.model.response.friendrequest.FriendRequestItem;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class FriendRequestResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<FriendRequestItem> items;
    @SerializedName("pagination")
    private Pagination pagination;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<FriendRequestItem> getItems() { return items; }
    public Pagination getPagination() { return pagination; }

    /**
     * The next page link sits inside pagination, not at the top level. Reading it takes
     * getPagination().getNext(), with a null check on pagination first.
     */
    public static class Pagination implements Serializable {
        @SerializedName("next_page_url")
        private String next;
        public String getNext() { return next; }
    }
}
