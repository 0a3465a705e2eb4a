/*
 * Gson fills this group record from the annotated keys; with no setters, its values come only from
 * parsing. The numbers are boxed, so a missing key reads as null rather than zero.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GroupItem implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("no_of_teams")
    private Integer noOfTeams;
    @SerializedName("no_of_qualifiers")
    private Integer noOfQualifiers;
    public Integer getId() { return id; }
    public String getName() { return name; }
    public String getGroupName() { return groupName; }
    public Integer getNoOfTeams() { return noOfTeams; }
    public Integer getNoOfQualifiers() { return noOfQualifiers; }
}
