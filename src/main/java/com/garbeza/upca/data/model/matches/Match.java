/*
 * Gson model for a match listing entry: ids, name, type, date-time and status text, venue, both
 * teams' names and logos, whether the user follows it, and a nested Score. All fields are private
 * with getters only, so instances are built by deserialization, and a missing key leaves its field
 * null.
 */
package com.garbeza.upca.data.model.matches;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Match implements Serializable {
    @SerializedName("match_id")
    private Integer matchId;
    @SerializedName("tournament_id")
    private Integer tournamentId;
    @SerializedName("match_name")
    private String matchName;
    /**
     * matchType is a boxed Integer, so unboxing it to int throws NullPointerException when
     * match_type was absent.
     */
    @SerializedName("match_type")
    private Integer matchType;
    @SerializedName("match_date_time")
    private String matchDateTime;
    @SerializedName("match_status_message")
    private String matchStatusMessage;
    @SerializedName("venue")
    private String venue;
    @SerializedName("team_one_name")
    private String teamOneName;
    @SerializedName("team_one_logo")
    private String teamOneLogo;
    @SerializedName("team_two_name")
    private String teamTwoName;
    @SerializedName("team_two_logo")
    private String teamTwoLogo;
    /**
     * A boxed Boolean with three states: true, false, or null when is_following is missing.
     * Boolean.TRUE.equals tests it without unboxing.
     */
    @SerializedName("is_following")
    private Boolean following;
    /**
     * The score key maps to a whole object that may itself be null, so check it before reading any
     * per-team value.
     */
    @SerializedName("score")
    private Score score;
    public Integer getMatchId() { return matchId; }
    public Integer getTournamentId() { return tournamentId; }
    public String getMatchName() { return matchName; }
    public Integer getMatchType() { return matchType; }
    public String getMatchDateTime() { return matchDateTime; }
    public String getMatchStatusMessage() { return matchStatusMessage; }
    public String getVenue() { return venue; }
    public String getTeamOneName() { return teamOneName; }
    public String getTeamOneLogo() { return teamOneLogo; }
    public String getTeamTwoName() { return teamTwoName; }
    public String getTeamTwoLogo() { return teamTwoLogo; }
    public Boolean getFollowing() { return following; }
    public Score getScore() { return score; }

    /**
     * Runs, wickets and overs for both teams all arrive as strings. Overs keep whatever text form
     * the server sends and need parsing before any arithmetic.
     */
    public static class Score implements Serializable {
        @SerializedName("team_one_runs")
        private String teamOneRuns;
        @SerializedName("team_one_wickets")
        private String teamOneWickets;
        @SerializedName("team_one_overs")
        private String teamOneOvers;
        @SerializedName("team_two_runs")
        private String teamTwoRuns;
        @SerializedName("team_two_wickets")
        private String teamTwoWickets;
        @SerializedName("team_two_overs")
        private String teamTwoOvers;
        public String getTeamOneRuns() { return teamOneRuns; }
        public String getTeamOneWickets() { return teamOneWickets; }
        public String getTeamOneOvers() { return teamOneOvers; }
        public String getTeamTwoRuns() { return teamTwoRuns; }
        public String getTeamTwoWickets() { return teamTwoWickets; }
        public String getTeamTwoOvers() { return teamTwoOvers; }
    }
}
