/*
 * Gson model of a paged list of pages: status and message, then a data object with an items array
 * of TagPageItem and a next_page_url. Each TagPageItem carries a page's images, name, type, counts
 * and membership, and only membership has a setter, so a row can be updated in place after
 * parsing.
 */
package com.garbeza.upca.objects.autoComplete.pages;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PagesResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private TagPageData data;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public TagPageData getData() { return data; }

    public static class TagPageData implements Serializable {
        @SerializedName("items")
        private List<TagPageItem> items;
        @SerializedName("next_page_url")
        private String next;
        public List<TagPageItem> getItems() { return items; }
        public String getNext() { return next; }

        public static class TagPageItem implements Serializable {
            @SerializedName("cover_image")
            private String coverImage;
            /**
             * Counts are boxed Integers; a missing key leaves null, and unboxing that throws, so
             * displays need a null check.
             */
            @SerializedName("fans_count")
            private Integer fansCount;
            @SerializedName("id")
            private Integer id;
            @SerializedName("logo")
            private String logo;
            @SerializedName("likes_count")
            private Integer likesCount;
            @SerializedName("members_count")
            private Integer membersCount;
            @SerializedName("name")
            private String name;
            @SerializedName("page_type")
            private String pageType;
            /**
             * Membership arrives as a string, not a boolean, and setIsMember takes the same string
             * form, so any value written back must match what the server uses.
             */
            @SerializedName("is_member")
            private String isMember;
            @SerializedName("verified_status")
            private Integer verifiedStatus;
            public String getCoverImage() { return coverImage; }
            public Integer getFansCount() { return fansCount; }
            public Integer getId() { return id; }
            public String getLogo() { return logo; }
            public Integer getLikesCount() { return likesCount; }
            public Integer getMembersCount() { return membersCount; }
            public String getName() { return name; }
            public String getPageType() { return pageType; }
            public String getIsMember() { return isMember; }
            public void setIsMember(String isMember) { this.isMember = isMember; }
            public Integer getVerifiedStatus() { return verifiedStatus; }
        }
    }
}
