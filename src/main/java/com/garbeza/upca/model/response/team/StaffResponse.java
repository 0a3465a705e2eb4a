/*
 * Gson-mapped reply carrying a numeric status, a message, a has_more Boolean and a list of
 * StaffMember rows; each field is filled from the JSON key named in its @SerializedName, and any
 * missing key leaves that field null.
 */
package com.garbeza.upca.model.response.team;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class StaffResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("has_more")
    public Boolean hasMore;
    @SerializedName("data")
    private List<StaffMember> data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<StaffMember> getData() { return data; }

    public static class StaffMember implements Serializable {
        /**
         * staff_id and teamId are public and have no getters, so callers read them directly; as
         * Integers they stay null when their keys are absent.
         */
        @SerializedName("staff_id")
        public Integer staff_id;
        @SerializedName("team_id")
        public Integer teamId;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("role")
        private String role;
        public String getName() { return name; }
        public String getImage() { return image; }
        public String getRole() { return role; }
    }
}
