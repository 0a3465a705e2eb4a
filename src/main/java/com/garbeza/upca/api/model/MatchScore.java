/*
 * Gson maps both teams' score parts (runs, wickets, overs, a score value and extras), each kept as
 * the raw string from the reply, so callers must parse numbers and handle null themselves. Match
 * and Match2 both embed it under score.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MatchScore implements Serializable {
    @SerializedName("team_a_runs")
    private String teamARuns;
    @SerializedName("team_a_wickets")
    private String teamAWickets;
    @SerializedName("team_a_overs")
    private String teamAOvers;
    /**
     * team_a_score is a key separate from runs and wickets; nothing here builds it from them.
     */
    @SerializedName("team_a_score")
    private String teamAScore;
    @SerializedName("team_a_extra")
    private String teamAExtra;
    @SerializedName("team_b_runs")
    private String teamBRuns;
    @SerializedName("team_b_wickets")
    private String teamBWickets;
    @SerializedName("team_b_overs")
    private String teamBOvers;
    @SerializedName("team_b_score")
    private String teamBScore;
    @SerializedName("team_b_extra")
    private String teamBExtra;
    public String getTeamARuns() { return teamARuns; }
    public String getTeamAWickets() { return teamAWickets; }
    public String getTeamAOvers() { return teamAOvers; }
    public String getTeamAScore() { return teamAScore; }
    public String getTeamAExtra() { return teamAExtra; }
    public String getTeamBRuns() { return teamBRuns; }
    public String getTeamBWickets() { return teamBWickets; }
    public String getTeamBOvers() { return teamBOvers; }
    public String getTeamBScore() { return teamBScore; }
    public String getTeamBExtra() { return teamBExtra; }
}
