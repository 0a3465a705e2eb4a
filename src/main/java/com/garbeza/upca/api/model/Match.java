/*
 * Gson maps one match record as the server sends it: ids tying it to a tournament and a parent
 * tournament, edit permissions, scheduling and play flags, both teams as nested objects and again
 * as flat names and logos, venue, officials, score and status fields. Every field is boxed or an
 * object, so any key absent from the reply reads as null. Being Serializable, it relies on its
 * nested types being serializable too.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Match implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("tournament_id")
    private Integer tournamentId;
    @SerializedName("parent_tournament_id")
    private Integer parentTournamentId;
    @SerializedName("group_value")
    private String groupValue;
    @SerializedName("type")
    private String type;
    /**
     * isEditable and the four can_edit flags are five separate keys; none of them is derived from
     * another here.
     */
    @SerializedName("is_editable")
    private Boolean isEditable;
    @SerializedName("can_edit")
    private Boolean canEdit;
    @SerializedName("can_edit_schedule")
    private Boolean canEditSchedule;
    @SerializedName("can_edit_teams")
    private Boolean canEditTeams;
    @SerializedName("can_edit_officials")
    private Boolean canEditOfficials;
    @SerializedName("schedule")
    private String schedule;
    /**
     * The team_a object and the flat team_a_name key are read independently, so either may be null
     * without the other.
     */
    @SerializedName("team_a")
    private Team teamA;
    @SerializedName("team_b")
    private Team teamB;
    @SerializedName("venue")
    private Venue venue;
    /**
     * Dates stay as the raw strings from the reply; nothing here parses them.
     */
    @SerializedName("date_from")
    private String dateFrom;
    @SerializedName("date_time")
    private String dateTime;
    @SerializedName("officials")
    private List<Official> officials;
    /**
     * status, status_code and status_text are three separate keys; nothing here ties the text to
     * the codes.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("status_text")
    private String statusText;
    @SerializedName("is_scheduled")
    private Boolean isScheduled;
    @SerializedName("is_played")
    private Boolean isPlayed;
    @SerializedName("has_details")
    private Boolean hasDetails;
    @SerializedName("match_type")
    private String matchType;
    @SerializedName("score")
    private MatchScore score;
    @SerializedName("team_a_name")
    private String teamAName;
    @SerializedName("team_b_name")
    private String teamBName;
    /**
     * Logo keys say one and two while the name keys say a and b; both sets are mapped as separate
     * fields.
     */
    @SerializedName("team_one_logo")
    private String teamOneLogo;
    @SerializedName("team_two_logo")
    private String teamTwoLogo;
    public Integer getId() { return id; }
    public Integer getTournamentId() { return tournamentId; }
    public Integer getParentTournamentId() { return parentTournamentId; }
    public String getGroupValue() { return groupValue; }
    public String getType() { return type; }
    /**
     * Returns the boxed value, so using it directly as a condition throws when the key was
     * missing.
     */
    public Boolean getIsEditable() { return isEditable; }
    public Boolean getCanEdit() { return canEdit; }
    public Boolean getCanEditSchedule() { return canEditSchedule; }
    public Boolean getCanEditTeams() { return canEditTeams; }
    public Boolean getCanEditOfficials() { return canEditOfficials; }
    public String getSchedule() { return schedule; }
    public Team getTeamA() { return teamA; }
    public Team getTeamB() { return teamB; }
    public Venue getVenue() { return venue; }
    public String getDateFrom() { return dateFrom; }
    public String getDateTime() { return dateTime; }
    public List<Official> getOfficials() { return officials; }
    public Integer getStatus() { return status; }
    public Integer getStatusCode() { return statusCode; }
    public String getStatusText() { return statusText; }
    public Boolean getIsScheduled() { return isScheduled; }
    public Boolean getIsPlayed() { return isPlayed; }
    public Boolean getHasDetails() { return hasDetails; }
    public String getMatchType() { return matchType; }
    public MatchScore getScore() { return score; }
    public String getTeamAName() { return teamAName; }
    public String getTeamBName() { return teamBName; }
    public String getTeamOneLogo() { return teamOneLogo; }
    public String getTeamTwoLogo() { return teamTwoLogo; }

    /**
     * Only id and name are mapped from the nested team object; Gson skips any other keys.
     */
    public static class Team implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        public Integer getId() { return id; }
        public String getName() { return name; }
    }

    /**
     * Like Team, only id and name are kept from the nested venue object.
     */
    public static class Venue implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        public Integer getId() { return id; }
        public String getName() { return name; }
    }
}
