/*
 * Gson target for a tournament's group setup: permission and state flags, the team and qualifier
 * counts, and the GroupItem list.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TournamentGroupDetail implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("can_add_group")
    private Boolean canAddGroup;
    @SerializedName("is_editable")
    private Boolean isEditable;
    @SerializedName("can_edit")
    private Boolean canEdit;
    @SerializedName("can_update")
    private Boolean canUpdate;
    @SerializedName("groups_enabled")
    private Boolean groupsEnabled;
    @SerializedName("no_of_teams")
    private Integer noOfTeams;
    @SerializedName("no_of_qualifier")
    private Integer noOfQualifier;
    @SerializedName("groups")
    private List<GroupItem> groups;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    /**
     * Returns the raw wrapper, so a reply without "can_add_group" gives null, not false.
     */
    public Boolean canAddGroup() { return canAddGroup; }
    /**
     * Only this flag is folded to a primitive, so a missing or null "is_editable" reads as false.
     * The field shares its name with the method, which Java allows because fields and methods live
     * in separate namespaces.
     */
    public boolean isEditable() { return isEditable != null && isEditable; }
    public Boolean getCanEdit() { return canEdit; }
    public Boolean getCanUpdate() { return canUpdate; }
    public Boolean getGroupsEnabled() { return groupsEnabled; }
    public Integer getNoOfTeams() { return noOfTeams; }
    public Integer getNoOfQualifier() { return noOfQualifier; }
    public List<GroupItem> getGroups() { return groups; }
}
