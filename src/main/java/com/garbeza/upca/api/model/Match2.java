/*
 * Gson maps a match summary shaped differently from Match: the id comes from match_id, type and
 * format are integers, each team also has a short name and an image, and a result message, man of
 * the match and your_role come as text. score holds the summary totals, while Innings holds runs
 * and wickets under numbered keys for each side, all as strings.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Match2 implements Serializable {
    @SerializedName("match_id")
    private Integer matchId;
    @SerializedName("tournament_id")
    private Integer tournamentId;
    @SerializedName("match_name")
    private String matchName;
    /**
     * An Integer here, whereas Match maps match_type as a String; a non-numeric value under this
     * key makes Gson's parse fail.
     */
    @SerializedName("match_type")
    private Integer matchType;
    @SerializedName("match_format")
    private Integer matchFormat;
    @SerializedName("status_label")
    private String statusLabel;
    @SerializedName("date_time")
    private String dateTime;
    @SerializedName("venue_name")
    private String venueName;
    @SerializedName("team_a_name")
    private String teamAName;
    @SerializedName("team_b_name")
    private String teamBName;
    @SerializedName("team_one_image")
    private String teamOneImage;
    @SerializedName("team_two_image")
    private String teamTwoImage;
    @SerializedName("team_one_short_name")
    private String teamOneShortName;
    @SerializedName("team_two_short_name")
    private String teamTwoShortName;
    @SerializedName("man_of_match")
    private String manOfMatch;
    @SerializedName("result_message")
    private String resultMessage;
    @SerializedName("your_role")
    private String yourRole;
    /**
     * Boxed, so a missing key gives null rather than false.
     */
    @SerializedName("is_following")
    private Boolean isFollowing;
    /**
     * The JSON key is is_editable, but the field and getter are named editable and getEditable,
     * unlike Match's getIsEditable.
     */
    @SerializedName("is_editable")
    private Boolean editable;
    /**
     * Mapped from its own key alongside tournamentId; nothing here links the two.
     */
    @SerializedName("tournament_key")
    private Integer tournamentKey;
    /**
     * The same MatchScore type that Match uses, so both models share one score shape.
     */
    @SerializedName("score")
    private MatchScore score;
    @SerializedName("innings")
    private Innings innings;
    public Integer getMatchId() { return matchId; }
    public Integer getTournamentId() { return tournamentId; }
    public String getMatchName() { return matchName; }
    public Integer getMatchType() { return matchType; }
    public Integer getMatchFormat() { return matchFormat; }
    public String getStatusLabel() { return statusLabel; }
    public String getDateTime() { return dateTime; }
    public String getVenueName() { return venueName; }
    public String getTeamAName() { return teamAName; }
    public String getTeamBName() { return teamBName; }
    public String getTeamOneImage() { return teamOneImage; }
    public String getTeamTwoImage() { return teamTwoImage; }
    public String getTeamOneShortName() { return teamOneShortName; }
    public String getTeamTwoShortName() { return teamTwoShortName; }
    public String getManOfMatch() { return manOfMatch; }
    public String getResultMessage() { return resultMessage; }
    public String getYourRole() { return yourRole; }
    public Boolean getIsFollowing() { return isFollowing; }
    public Boolean getEditable() { return editable; }
    public Integer getTournamentKey() { return tournamentKey; }
    public MatchScore getScore() { return score; }
    public Innings getInnings() { return innings; }

    /**
     * Eight string fields, runs and wickets for keys numbered 1 and 2 with suffix a or b; e.g.
     * getRuns2B reads runs2_b. Callers must parse them and handle null for absent keys.
     */
    public static class Innings implements Serializable {
        @SerializedName("runs1_a")
        private String runs1A;
        @SerializedName("wickets1_a")
        private String wickets1A;
        @SerializedName("runs2_a")
        private String runs2A;
        @SerializedName("wickets2_a")
        private String wickets2A;
        @SerializedName("runs1_b")
        private String runs1B;
        @SerializedName("wickets1_b")
        private String wickets1B;
        @SerializedName("runs2_b")
        private String runs2B;
        @SerializedName("wickets2_b")
        private String wickets2B;
        public String getRuns1A() { return runs1A; }
        public String getWickets1A() { return wickets1A; }
        public String getRuns2A() { return runs2A; }
        public String getWickets2A() { return wickets2A; }
        public String getRuns1B() { return runs1B; }
        public String getWickets1B() { return wickets1B; }
        public String getRuns2B() { return runs2B; }
        public String getWickets2B() { return wickets2B; }
    }
}
