/*
 * Reads a paged search reply in which the status and message wrap a SearchData page, which in turn
 * holds the result list under a second "data" key and a link to the next page. Each result is a
 * SearchOfficial whose fields are public and read directly rather than through getters.
 */
package com.garbeza.upca.model.response.search;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SearchResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private SearchData data;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public SearchData getData() { return data; }

    /**
     * The page wrapper: the caller reaches results through getData().getData(), since the key
     * "data" appears at both levels.
     */
    public static class SearchData implements Serializable {
        @SerializedName("data")
        private List<SearchOfficial> data;
        /**
         * nextPageUrl is null when the JSON value is null or missing, so a caller that loads more
         * pages stops on null.
         */
        @SerializedName("next_page_url")
        private String nextPageUrl;
        public List<SearchOfficial> getData() { return data; }
        public String getNextPageUrl() { return nextPageUrl; }

        /**
         * Fields are public, so callers may read and change them without getters, for example to
         * set isSelected in a list.
         */
        public static class SearchOfficial implements Serializable {
            @SerializedName("user_id")
            public Integer userId;
            @SerializedName("requesting_id")
            public Integer requestingId;
            @SerializedName("name")
            public String name;
            @SerializedName("email")
            public String email;
            @SerializedName("phone")
            public String phone;
            @SerializedName("role")
            public String role;
            @SerializedName("image_url")
            public String imageUrl;
            @SerializedName("location")
            public String location;
            /**
             * mutualFriends comes as a string, not a count, so arithmetic on it needs parsing
             * first.
             */
            @SerializedName("mutual_friends")
            public String mutualFriends;
            @SerializedName("relation")
            public String relation;
            /**
             * The four flags are boxed Booleans and stay null when their keys are absent, so a
             * plain if on them unboxes null and throws.
             */
            @SerializedName("is_selected")
            public Boolean isSelected;
            @SerializedName("is_friend")
            public Boolean isFriend;
            @SerializedName("is_request_sent")
            public Boolean isRequestSent;
            @SerializedName("has_incoming_request")
            public Boolean hasIncomingRequest;
        }
    }
}
