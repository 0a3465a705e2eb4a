/*
 * Gson target for a tournament's team roster: status and message, the can_add_teams and is_closed
 * flags as nullable Booleans, the TeamData list, and a list of Group entries that carry only a
 * name.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TeamDetailResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("can_add_teams")
    private Boolean canAddTeams;
    @SerializedName("is_closed")
    private Boolean isClosed;
    @SerializedName("teams")
    private List<TeamData> teams;
    @SerializedName("groups")
    private List<Group> groups;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Boolean getCanAddTeams() { return canAddTeams; }
    public Boolean getIsClosed() { return isClosed; }
    public List<TeamData> getTeams() { return teams; }
    public List<Group> getGroups() { return groups; }

    /**
     * Reads just "name" from each group object; Gson ignores any other keys in that JSON object.
     */
    public static class Group implements Serializable {
        @SerializedName("name")
        private String name;
        public String getName() { return name; }
    }
}
