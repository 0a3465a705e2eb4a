/*
 * Gson target for the header block of a tournament page: an envelope around Data, which holds the
 * name, logo and banner URLs, date strings, a type code and two flags.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TournamentHeaderDetail implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("logo")
        private String logo;
        @SerializedName("banner")
        private String banner;
        /**
         * The dates and "match_on" are kept as the raw strings from the JSON, with no parsing or
         * format check here.
         */
        @SerializedName("start_date")
        private String startDate;
        @SerializedName("end_date")
        private String endDate;
        @SerializedName("match_on")
        private String matchOn;
        @SerializedName("type")
        private Integer type;
        /**
         * The only mutable field: setIsFollowing updates the follow state in place on the parsed
         * object. Because it is a Boolean, it can be null both after parsing and after a set.
         */
        @SerializedName("is_following")
        private Boolean isFollowing;
        @SerializedName("show_all_tabs")
        private Boolean showAllTabs;
        public Integer getId() { return id; }
        public String getName() { return name; }
        public String getLogo() { return logo; }
        public String getBanner() { return banner; }
        public String getStartDate() { return startDate; }
        public String getEndDate() { return endDate; }
        public String getMatchOn() { return matchOn; }
        public Integer getType() { return type; }
        public Boolean getIsFollowing() { return isFollowing; }
        public void setIsFollowing(Boolean isFollowing) { this.isFollowing = isFollowing; }
        /**
         * Raw wrapper that is null when "show_all_tabs" is absent.
         */
        public Boolean getShowAllTabs() { return showAllTabs; }
    }
}
