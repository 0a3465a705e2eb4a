/*
 * Gson target for a stage-setup reply that carries status, message and two team counts read from
 * "no_of_teams" and "team_count". Both counts are Integer and stay null when their key is missing.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class StagesResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("no_of_teams")
    private Integer noOfTeams;
    @SerializedName("team_count")
    private Integer teamCount;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Integer getNoOfTeams() { return noOfTeams; }
    public Integer getTeamCount() { return teamCount; }
}
