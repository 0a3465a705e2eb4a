/*
 * Gson model of a paged friend list: status and message, a friends array of FriendItem and a
 * pagination object carrying next_page_url. FriendItem mixes flags from the server with a selected
 * flag the screen can toggle, and its setters let a row be edited in place after parsing, such as
 * setting requested to true.
 */
package com.garbeza.upca.models.responses.friends;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class FriendListResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("friends")
    private List<FriendItem> friends;
    @SerializedName("pagination")
    private Pagination pagination;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<FriendItem> getFriends() { return friends; }
    public Pagination getPagination() { return pagination; }

    public static class Pagination implements Serializable {
        @SerializedName("next_page_url")
        private String nextPage;
        public String getNextPage() { return nextPage; }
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
        /**
         * The relation flags are boxed so a missing key stays null; the is- getters read null as
         * false, e.g. no is_friend key gives isFriend() false.
         */
        @SerializedName("is_friend")
        private Boolean friend;
        @SerializedName("is_requested")
        private Boolean requested;
        @SerializedName("is_self")
        private Boolean self;
        /**
         * Primitive, so it starts false when is_selected is absent and never holds null.
         */
        @SerializedName("is_selected")
        private boolean selected;
        public Integer getId() { return id; }
        public void setId(Integer id) { this.id = id; }
        public Integer getUserId() { return userId; }
        public void setUserId(Integer userId) { this.userId = userId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public boolean isFriend() { return friend != null && friend; }
        public boolean isRequested() { return requested != null && requested; }
        public boolean isSelf() { return self != null && self; }
        /**
         * Stores a non-null value, so isRequested returns exactly what was set.
         */
        public void setRequested(boolean requested) { this.requested = requested; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }
}
