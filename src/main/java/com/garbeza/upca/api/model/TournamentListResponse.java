/*
 * Gson target for a page of tournaments. It has a String status, not the Integer used by most
 * envelopes, plus a message and TournamentListData with the items, the user's role and a
 * has_more_pages flag. Items expose several fields under accessor names that differ from the JSON
 * keys and fold their flags to primitives. They also accept local updates to id, followers count,
 * interest and follow state.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TournamentListResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private TournamentListData data;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public TournamentListData getData() { return data; }

    /**
     * These fields are public with no getters, so they are read and written directly.
     * has_more_pages is a Boolean and is null when the key is missing.
     */
    public static class TournamentListData implements Serializable {
        @SerializedName("tournaments")
        public List<TournamentItem> tournaments;
        @SerializedName("role")
        public String role;
        @SerializedName("has_more_pages")
        public Boolean has_more_pages;

        public static class TournamentItem implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            @SerializedName("image")
            private String image;
            @SerializedName("logo")
            private String logo;
            @SerializedName("start_date")
            private String startDate;
            @SerializedName("end_date")
            private String endDate;
            @SerializedName("user_type")
            private String userType;
            @SerializedName("followers_count")
            private Integer followersCount;
            @SerializedName("match_type")
            private Integer matchType;
            @SerializedName("point_table")
            private String pointTable;
            @SerializedName("is_interested")
            private Boolean interested;
            @SerializedName("is_following")
            private Boolean following;
            @SerializedName("is_editable")
            private Boolean editable;
            public Integer getId() { return id; }
            public void setId(Integer id) { this.id = id; }
            public String getName() { return name; }
            /**
             * getCoverImage returns the "image" value and getLogoUrl returns the "logo" value, so
             * the accessor names do not match the JSON keys.
             */
            public String getCoverImage() { return image; }
            public String getLogoUrl() { return logo; }
            public String getStartDate() { return startDate; }
            public String getEndDate() { return endDate; }
            /**
             * Returns the "user_type" string unchanged.
             */
            public String getUser_type() { return userType; }
            public Integer getFollowersCount() { return followersCount; }
            public void setFollowersCount(Integer followersCount) { this.followersCount = followersCount; }
            public Integer getMatchType() { return matchType; }
            public String getPointTable() { return pointTable; }
            /**
             * These three return false when their flag was missing or null.
             */
            public boolean isInterested() { return interested != null && interested; }
            public boolean isFollowing() { return following != null && following; }
            public boolean isEditable() { return editable != null && editable; }
            /**
             * Returns the same "is_editable" flag as isEditable, but raw: null when missing, where
             * isEditable gives false.
             */
            public Boolean getCanEdit() { return editable; }
            /**
             * Autoboxes into the Boolean fields, so after either setter the matching is-getter
             * reflects the new value and never sees null.
             */
            public void setInterested(boolean interested) { this.interested = interested; }
            public void setFollowing(boolean following) { this.following = following; }
        }
    }
}
