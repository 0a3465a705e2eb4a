/*
 * Maps a list of groups beside a numeric status and message. Each element of the data array
 * becomes a GroupItem with an id, a name and max_teams.
 */
package com.garbeza.upca.model.response.group;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<GroupItem> data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<GroupItem> getData() { return data; }

    public static class GroupItem implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        /**
         * maxTeams is a boxed Integer that is null when its key is missing. Any comparison with a
         * team count needs a null check first.
         */
        @SerializedName("max_teams")
        private Integer maxTeams;
        public Integer getId() { return id; }
        public String getName() { return name; }
        public Integer getMaxTeams() { return maxTeams; }
    }
}
