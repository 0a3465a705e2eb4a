/*
 * Gson target for a tournament's full detail reply. Unlike the other envelopes, "status" here is
 * an object, not a number. Status holds the started, open, locked and partially editable flags
 * plus a qualifier count, while Data holds the tournament's own settings. The Status flags are
 * exposed only through null-safe boolean getters. Data exposes most of its flags as raw Booleans
 * and adds isEditable and isTwentyTwenty as derived checks.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Tournament2 implements Serializable {
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;
    /**
     * Gson expects a JSON object under "status" here; a plain number in that place does not parse
     * into Status.
     */
    @SerializedName("status")
    private Status status;
    public String getMessage() { return message; }
    public Data getData() { return data; }
    public Status getStatus() { return status; }

    public static class Status implements Serializable {
        @SerializedName("is_started")
        private Boolean started;
        @SerializedName("is_open")
        private Boolean open;
        @SerializedName("is_locked")
        private Boolean locked;
        @SerializedName("is_partially_editable")
        private Boolean partiallyEditable;
        /**
         * Unlike the flags, the qualifier count is returned raw and may be null.
         */
        @SerializedName("num_of_qualifiers")
        private Integer numOfQualifiers;
        /**
         * Each is-getter returns false when its key was missing or null, and true only when the
         * JSON held true.
         */
        public boolean isStarted() { return started != null && started; }
        public boolean isOpen() { return open != null && open; }
        public boolean isLocked() { return locked != null && locked; }
        public boolean isPartiallyEditable() { return partiallyEditable != null && partiallyEditable; }
        public Integer getNumOfQualifiers() { return numOfQualifiers; }
    }

    public static class Data implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("user_id")
        private Integer userId;
        @SerializedName("type")
        private Integer type;
        @SerializedName("tournament_type")
        private Integer tournamentType;
        @SerializedName("name")
        private String name;
        @SerializedName("profile_image")
        private String profileImage;
        @SerializedName("cover_image")
        private String coverImage;
        @SerializedName("start_date")
        private String startDate;
        @SerializedName("end_date")
        private String endDate;
        @SerializedName("location")
        private String location;
        @SerializedName("format_type")
        private Integer formatType;
        @SerializedName("schedule_type")
        private String scheduleType;
        @SerializedName("organised_count")
        private Integer organisedCount;
        @SerializedName("is_admin")
        private Boolean isAdmin;
        @SerializedName("is_owner")
        private Boolean owner;
        @SerializedName("is_editable")
        private Boolean editable;
        @SerializedName("is_ongoing")
        private Boolean ongoing;
        @SerializedName("no_of_players")
        private Integer noOfPlayers;
        @SerializedName("no_of_teams")
        private Integer noOfTeams;
        /**
         * Read from "no_of_qualifiers", separately from Status.numOfQualifiers, which comes from
         * "num_of_qualifiers". The two values are parsed independently and nothing here reconciles
         * them.
         */
        @SerializedName("no_of_qualifiers")
        private Integer noOfQualifiers;
        @SerializedName("no_of_overs")
        private Integer noOfOvers;
        @SerializedName("over_limit")
        private Integer overLimit;
        @SerializedName("max_matches")
        private Integer maxMatches;
        @SerializedName("no_of_round_robin")
        private Integer noOfRoundRobin;
        public Integer getId() { return id; }
        public Integer getUserId() { return userId; }
        public Integer getType() { return type; }
        public Integer getTournamentType() { return tournamentType; }
        public String getName() { return name; }
        public String getProfileImage() { return profileImage; }
        public String getCoverImage() { return coverImage; }
        public String getStartDate() { return startDate; }
        public String getEndDate() { return endDate; }
        public String getLocation() { return location; }
        public Integer getFormatType() { return formatType; }
        public String getScheduleType() { return scheduleType; }
        public Integer getOrganisedCount() { return organisedCount; }
        public Boolean getIsAdmin() { return isAdmin; }
        public Boolean getOwner() { return owner; }
        /**
         * getEditable returns the raw wrapper, which may be null, while isEditable folds null into
         * false. So a reply without "is_editable" gives getEditable() null but isEditable() false.
         */
        public Boolean getEditable() { return editable; }
        public boolean isEditable() { return editable != null && editable; }
        public Boolean getOngoing() { return ongoing; }
        /**
         * getNumberOfPlayers and getNumberOfQualifiers read noOfPlayers and noOfQualifiers. Only
         * the names differ; no value is transformed.
         */
        public Integer getNumberOfPlayers() { return noOfPlayers; }
        public Integer getNoOfTeams() { return noOfTeams; }
        public Integer getNumberOfQualifiers() { return noOfQualifiers; }
        public Integer getNoOfOvers() { return noOfOvers; }
        public Integer getOverLimit() { return overLimit; }
        public Integer getMaxMatches() { return maxMatches; }
        public Integer getNoOfRoundRobin() { return noOfRoundRobin; }
        /**
         * True only for exactly 20 overs: a noOfOvers of 20 gives true and 50 gives false. A
         * missing value also gives false, because the null check runs before the Integer is
         * unboxed for the comparison.
         */
        public boolean isTwentyTwenty() { return noOfOvers != null && noOfOvers == 20; }
    }
}
