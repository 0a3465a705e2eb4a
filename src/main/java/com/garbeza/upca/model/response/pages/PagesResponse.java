/*
 * Decodes a paged list of pages with Gson. The data key holds a PagesData with the pages list and
 * the next_page_url string, and each Page carries an id, a name, images, a role string and three
 * counters. Several fields are named differently from their JSON keys, so the @SerializedName
 * values, not the field names, decide what is read.
 */
package com.garbeza.upca.model.response.pages;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PagesResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private PagesData data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public PagesData getData() { return data; }

    public static class PagesData implements Serializable {
        @SerializedName("pages")
        private List<Page> pages;
        /**
         * next maps next_page_url and is null when the key is absent.
         */
        @SerializedName("next_page_url")
        private String next;
        public List<Page> getPages() { return pages; }
        public String getNext() { return next; }

        public static class Page implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            @SerializedName("cover_image")
            private String coverImage;
            /**
             * logoImageUrl reads the logo key, and academyOrClub below reads page_type; keep the
             * annotations when renaming either field.
             */
            @SerializedName("logo")
            private String logoImageUrl;
            @SerializedName("user_role")
            private String userRole;
            @SerializedName("verified_status")
            private Integer verifiedStatus;
            @SerializedName("page_type")
            private String academyOrClub;
            /**
             * The three counts are boxed Integers, so each may be null and must be checked before
             * arithmetic or display formatting.
             */
            @SerializedName("members_count")
            private Integer membersCount;
            @SerializedName("likes_count")
            private Integer likesCount;
            @SerializedName("fans_count")
            private Integer fansCount;
            public Integer getId() { return id; }
            public String getName() { return name; }
            public String getCoverImage() { return coverImage; }
            public String getLogoImageUrl() { return logoImageUrl; }
            public String getUserRole() { return userRole; }
            public Integer getVerifiedStatus() { return verifiedStatus; }
            public String getAcademyOrClub() { return academyOrClub; }
            public Integer getMembersCount() { return membersCount; }
            public Integer getLikesCount() { return likesCount; }
            public Integer getFansCount() { return fansCount; }
        }
    }
}
