/*
 * Holds the JSON reply for a paged list of matches as Gson reads it: an envelope with the list, a
 * message, a status code, the next page URL and a has_more flag, where each list element is a
 * Match. Gson fills every field by reflection through its @SerializedName key rather than through
 * the setters, so keys missing from a reply leave Java defaults: null for objects and boxed types,
 * false for boolean and 0 for int. A Match holds flat team, tournament, toss and state fields plus
 * two nested score objects, LimitedOversScores and TestScores. Its setters let a caller build or
 * patch a Match locally after parsing.
 */
package com.garbeza.upca.livescore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike Match and its score classes, this envelope does not implement Serializable, so Java
 * serialization of a MatchListResponse fails; pass the Match objects or the list on instead.
 */
public class MatchListResponse {

    /**
     * Stays null when the reply has no data key or sends data as null, while an empty JSON array
     * gives an empty list, so a caller has to handle both cases before iterating.
     */
    @SerializedName("data")
    private List<Match> data = null;
    @SerializedName("message")
    private String message;
    /**
     * Kept as the raw string from the reply with no parsing or checking here; it is null whenever
     * the key is absent or null.
     */
    @SerializedName("next_page_url")
    private String next_page_url;
    /**
     * Boxed, so a reply without status leaves it null rather than 0, and comparing it as an int
     * without a null check throws NullPointerException on unboxing.
     */
    @SerializedName("status")
    private Integer status;
    /**
     * Primitive, so a reply that omits has_more reads as false, exactly like an explicit false.
     */
    @SerializedName("has_more")
    private boolean has_more;

    public List<Match> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getNextPageUrl() {
        return next_page_url;
    }

    public Integer getStatus() {
        return status;
    }
    public  boolean getHasMore(){
        return has_more;
    }

    /**
     * The only setter on the envelope; it overwrites the parsed status in this object and nothing
     * else.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }


    /**
     * Implements Serializable so a whole Match can be stored or passed as one object, which needs
     * every non-transient field type to be Serializable too, as both nested score classes are.
     * Private fields behind getters sit next to public fields read or written directly, and yes/no
     * states arrive in three types: Strings such as is_umpire, is_toss_done and the playing-eleven
     * flags, primitive booleans, and ints, so each must be tested in its own type.
     */
    public static class Match implements Serializable{

        /**
         * Maps only inning_number; current_inning and current_inning_number further down are
         * separate keys, and none of the three is derived from another.
         */
        @SerializedName("inning_number")
        private Integer inningNumber;
        @SerializedName("team_a_short_name")
        private String teamAShortName;
        @SerializedName("team_b_short_name")
        private String teamBShortName;
        /**
         * Overs arrive as text, so any arithmetic on them needs the caller to parse the string,
         * and nothing here checks for null or a non-numeric value.
         */
        @SerializedName("total_overs")
        private String totalOvers;

        public Integer getInningNumber() {
            return inningNumber;
        }

        public String getTeamAShortName() {
            return teamAShortName;
        }

        public String getTeamBShortName() {
            return teamBShortName;
        }

        public String getTotalOvers() {
            return totalOvers;
        }

        /*
         * The create-match screen fills these when it sends a tournament match to the server
         * (CreateMatchActivityNew.toSendingData), under the snake_case names of the request.
         */
        @SerializedName("overs")
        public Integer overs;
        @SerializedName("number_of_players")
        public Integer number_of_players;
        @SerializedName("ground_id")
        public Integer ground_id;
        @SerializedName("ground_name")
        public String ground_name;
        @SerializedName("city")
        public String city;
        @SerializedName("start_date")
        public String start_date;
        @SerializedName("start_time")
        public String start_time;
        @SerializedName("ball_type")
        public String ball_type;
        @SerializedName("match_image")
        public String match_image;
        @SerializedName("cover_image")
        public String cover_image;
        /**
         * Separate from the int status and the String match_current_status further down: each
         * reads its own key, so setting or reading one says nothing about the others.
         */
        @SerializedName("match_status")
        public Integer match_status;
        @SerializedName("innings_count")
        public Integer innings_count;
        @SerializedName("scorer_id")
        public Integer scorer_id;
        /**
         * Holds all officials in one string rather than a list, so a caller must split or build it
         * in the form the server uses.
         */
        @SerializedName("official_ids")
        public String official_ids;
        @SerializedName("match_days")
        public Integer match_days;
        @SerializedName("overs_per_bowler")
        public Integer overs_per_bowler;
        @SerializedName("powerplay_overs")
        public Integer powerplay_overs;
        @SerializedName("winning_team_id")
        public Integer winning_team_id;
        @SerializedName("toss_winner_team_id")
        public Integer toss_winner_team_id;
        @SerializedName("toss_decision")
        public String toss_decision;

        @SerializedName("current_inning")
        private Integer currentInning;
        @SerializedName("current_inning_number")
        private Integer currentInningNumber;
        @SerializedName("batting_team_id")
        private Integer batting_team_id;
        @SerializedName("bowling_team_id")
        private Integer bowling_team_id;
        /**
         * Primitive int, so a missing key reads as 0, and getIsMatch cannot tell that apart from
         * an explicit 0.
         */
        @SerializedName("is_match")
        private int is_match;
        @SerializedName("is_umpire")
        private String is_umpire;
        /**
         * A missing key reads as false, so isCanUpdate returns false unless the reply carries
         * true.
         */
        @SerializedName("can_update")
        private boolean can_update;
        /**
         * Kept as the raw String from the reply, like the other is_ String flags here: compare its
         * content rather than treating it as a boolean, and expect null when the key is absent.
         */
        @SerializedName("is_match_started")
        private String isMatchStarted;
        @SerializedName("is_playerselected")
        private String isPlayerselected;
        @SerializedName("is_scorer")
        private String isScorer;
        @SerializedName("is_follow_on")
        private boolean is_follow_on;
        @SerializedName("is_team_a_playing_eleven_selected")
        private String isTeamAPlayingElevenSelected;
        @SerializedName("is_team_b_playing_eleven_selected")
        private String isTeamBPlayingElevenSelected;
        @SerializedName("is_toss_done")
        private String isTossDone;
        @SerializedName("mom_name")
        public String mom_name;

        /**
         * Gson rejects a class in which two fields declare the same serialized name, so every key
         * in Match must stay unique; this status is a different field from the envelope's status,
         * and a missing key reads as 0.
         */
        @SerializedName("status")
        private int status;

        @SerializedName("is_match_end")
        private int is_match_end;
        /**
         * Boxed Boolean, unlike the primitive flags around it, so it keeps three states: true,
         * false, and null when the key is absent.
         */
        @SerializedName("is_player")
        private Boolean is_player;

        @SerializedName("match_type")
        private Integer match_type;
        @SerializedName("players_count")
        private Integer players_count;

        public boolean isCanUpdate() {
            return can_update;
        }

        public boolean isFollowed() {
            return is_followed;
        }

        @SerializedName("is_followed")
        private boolean is_followed;

        public boolean isMatchAbandoned() {
            return is_match_abandoned;
        }

        public boolean isSuperOverSelected() {
            return is_super_over_selected;
        }

        @SerializedName("is_completed")
        private boolean is_completed;

        @SerializedName("is_match_abandoned")
        private boolean is_match_abandoned;

        @SerializedName("is_super_over_selected")
        private boolean is_super_over_selected;

        @SerializedName("is_tie")
        private boolean is_tie;

        public boolean isTie() {
            return is_tie;
        }

        @SerializedName("match_id")
        private Integer matchId;
        @SerializedName("match_current_status")
        public String match_current_status;
        /**
         * Starts null through its initializer, and Gson leaves it null if the reply lacks the key.
         */
        @SerializedName("match_status_message")
        private String match_status_message = null;

        public Integer getBattingTeamId() {
            return batting_team_id;
        }

        public Integer getBowlingTeamId() {
            return bowling_team_id;
        }

        /**
         * Like every setter in Match, this changes only this object; nothing is sent, so the value
         * stays local unless the object is serialized again.
         */
        public void setTie(boolean is_tie) {
            this.is_tie = is_tie;
        }
        @SerializedName("result")
        private String result;
        @SerializedName("role")
        private String role;
        /**
         * Limited-overs totals; test_scores below holds the two-innings shape, and either can be
         * null when its key is missing, so check the one a screen reads before dereferencing it.
         */
        @SerializedName("scores")
        private LimitedOversScores scores;

        /**
         * Public and also returned by getTestScores, so direct writes to the field and the getter
         * see the same object.
         */
        @SerializedName("test_scores")
        public TestScores test_scores;

        public String getTeamAFullName() {
            return team_a_full_name;
        }

        public String getTeamBFullName() {
            return team_b_full_name;
        }

        public Integer getCurrentInningNumber() {
            return currentInningNumber;
        }

        public void setMatchId(Integer matchId) {
            this.matchId = matchId;
        }

        public void setMatchType(Integer match_type) {
            this.match_type = match_type;
        }

        public void setPlayersCount(Integer players_count) {
            this.players_count = players_count;
        }

        public TestScores getTestScores() {
            return test_scores;
        }
        /**
         * Runs, wickets and overs for each side are separate Strings, so a line such as runs for
         * wickets has to be joined by the caller, and any arithmetic needs parsing first.
         */
        public static class LimitedOversScores implements Serializable {

            @SerializedName("is_team_a_active")
            private boolean is_team_a_active;

            public String getTeamAOvers() {
                return team_a_overs;
            }

            public String getTeamARuns() {
                return team_a_runs;
            }

            public String getTeamAWickets() {
                return team_a_wickets;
            }

            @SerializedName("team_a_overs")
            public String team_a_overs;

            @SerializedName("team_a_run_rate")
            private String team_a_run_rate;

            @SerializedName("team_a_runs")
            public String team_a_runs;

            @SerializedName("team_a_wickets")
            public String team_a_wickets;

            @SerializedName("team_b_overs")
            public String team_b_overs;

            @SerializedName("team_b_run_rate")
            private String team_b_run_rate;

            @SerializedName("team_b_runs")
            public String team_b_runs;

            @SerializedName("team_b_wickets")
            public String team_b_wickets;

            public String getTeamBOvers() {
                return team_b_overs;
            }

            public String getTeamBRuns() {
                return team_b_runs;
            }

            public String getTeamBWickets(){
                return team_b_wickets;
            }
        }

        /**
         * Stores two innings per side, each split into a score string and a wickets string, so a
         * caller joins them for display and finds null in any innings whose keys the reply left
         * out.
         */
        public static class TestScores implements Serializable {

            @SerializedName("is_team_a_active")
            private boolean is_team_a_active;

            @SerializedName("is_inning1_active")
            private boolean is_inning1_active;

            @SerializedName("team_a_inning1_score")
            public String team_a_inning1_score;

            @SerializedName("team_a_inning1_wickets")
            public String team_a_inning1_wickets;

            @SerializedName("team_a_inning2_score")
            public String team_a_inning2_score;

            @SerializedName("team_a_inning2_wickets")
            public String team_a_inning2_wickets;

            @SerializedName("team_b_inning1_score")
            public String team_b_inning1_score;

            @SerializedName("team_b_inning1_wickets")
            public String team_b_inning1_wickets;

            @SerializedName("team_b_inning2_score")
            public String team_b_inning2_score;

            @SerializedName("team_b_inning2_wickets")
            public String team_b_inning2_wickets;

            @SerializedName("current_rr")
            private String current_rr;

            @SerializedName("current_overs")
            private String current_overs;

            public String getTeamAInning1Score() {
                return team_a_inning1_score;
            }

            public String getTeamAInning1Wickets() {
                return team_a_inning1_wickets;
            }

            public String getTeamAInning2Score() {
                return team_a_inning2_score;
            }

            public String getTeamAInning2Wickets() {
                return team_a_inning2_wickets;
            }

            public String getTeamBInning1Score() {
                return team_b_inning1_score;
            }

            public String getTeamBInning1Wickets() {
                return team_b_inning1_wickets;
            }

            public String getTeamBInning2Score() {
                return team_b_inning2_score;
            }

            public String getTeamBInning2Wickets(){
                return team_b_inning2_wickets;
            }
        }

        /**
         * tournament_parent_id is a public field, so this getter and direct field access read and
         * write the same value.
         */
        public Integer getTournamentParentId() {
            return tournament_parent_id;
        }

        public Integer getMatchId() {
            return matchId;
        }

        public int getIsMatch() {
            return is_match;
        }

        public String getIsUmpire() {
            return is_umpire;
        }

        public String getMatchCurrentStatus() {
            return match_current_status;
        }

        public String getMatchStatusMessage() {
            return match_status_message;
        }

        public Integer getMatchType() {
            return match_type;
        }

        public String getMomName() {
            return mom_name;
        }

        public Integer getPlayersCount() {
            return players_count;
        }

        public String getResult() {
            return result;
        }

        public String getRole() {
            return role;
        }

        public LimitedOversScores getScores() {
            return scores;
        }

        /**
         * Returns 0 when the reply had no status key, the same as an explicit 0.
         */
        public int getStatus() {
            return status;
        }

        public Integer getTeamAId() {
            return teamAId;
        }

        /**
         * team_a_name and team_a_full_name, like team_b_name and team_b_full_name, are separate
         * keys with separate getters, so one may be set while the other is null.
         */
        @SerializedName("team_a_id")
        private Integer teamAId;
        @SerializedName("team_a_logo")
        private String teamALogo;
        @SerializedName("team_a_name")
        private String teamAName;
        @SerializedName("team_a_full_name")
        private String team_a_full_name;
        @SerializedName("team_b_id")
        private Integer teamBId;
        @SerializedName("team_b_logo")
        private String teamBLogo;
        @SerializedName("team_b_name")
        private String teamBName;

        public String getTeamALogo() {
            return teamALogo;
        }

        public String getTeamAName() {
            return teamAName;
        }

        public void setBattingTeamId(Integer batting_team_id) {
            this.batting_team_id = batting_team_id;
        }

        public void setBowlingTeamId(Integer bowling_team_id) {
            this.bowling_team_id = bowling_team_id;
        }

        public Integer getCurrentInning() {
            return currentInning;
        }

        public void setCurrentInningNumber(Integer currentInningNumber) {
            this.currentInningNumber = currentInningNumber;
        }

        public String getIsMatchStarted() {
            return isMatchStarted;
        }

        public String getIsPlayerselected() {
            return isPlayerselected;
        }

        public String getIsPlayingElevenSelected() {
            return isPlayingElevenSelected;
        }

        public String getIsScorer() {
            return isScorer;
        }

        /**
         * One match-wide flag next to the per-team flags for team A and team B above; each reads
         * its own key, and the setters do not keep them in step.
         */
        @SerializedName("is_playing_eleven_selected")
        private String isPlayingElevenSelected;
        @SerializedName("tournament_id")
        private Integer tournamentId;
        @SerializedName("tournament_parent_id")
        public Integer tournament_parent_id;
        @SerializedName("tournament_logo")
        private String tournamentLogo;
        @SerializedName("tournament_name")
        private String tournamentName;

        @SerializedName("tournament_cover")
        private String tournamentCover;
        @SerializedName("venue")
        private String venue;
        @SerializedName("team_b_full_name")
        private String team_b_full_name;

        /**
         * Match declares no constructor, so new Match() starts with every object and boxed field
         * null and every primitive false or 0, and these setters fill in only what a caller sets.
         */
        public void setTeamBId(Integer teamBId) {
            this.teamBId = teamBId;
        }

        public void setTournamentId(Integer tournamentId) {
            this.tournamentId = tournamentId;
        }

        public String getTournamentLogo() {
            return tournamentLogo;
        }
        public String getTournamentCover() {
            return tournamentCover;
        }
        public void setTournamentLogo(String tournamentLogo) {
            this.tournamentLogo = tournamentLogo;
        }

        public String getIsTossDone() {
            return isTossDone;
        }

        /**
         * Declared before its field, which makes no difference to Java or Gson; field order in the
         * class has no effect on the JSON mapping.
         */
        public void setTime(String time) {
            this.time = time;
        }

        @SerializedName("time")
        private String time;


        public void setTournamentCover(String tournamentCover) {
            this.tournamentCover = tournamentCover;
        }

        public void setTournamentName(String tournamentName) {
            this.tournamentName = tournamentName;
        }

        public void setVenue(String venue) {
            this.venue = venue;
        }

        public void setMatchAbandoned(boolean is_match_abandoned) {
            this.is_match_abandoned = is_match_abandoned;
        }

        public void setSuperOverSelected(boolean is_super_over_selected) {
            this.is_super_over_selected = is_super_over_selected;
        }


        /**
         * Sets only current_inning; current_inning_number keeps its own value and has its own
         * setter.
         */
        public void setCurrentInning(Integer currentInning) {
            this.currentInning = currentInning;
        }
        public void setIsScorer(String isScorer) {
            this.isScorer = isScorer;
        }
        public void setIsTeamAPlayingElevenSelected(String isTeamAPlayingElevenSelected) {
            this.isTeamAPlayingElevenSelected = isTeamAPlayingElevenSelected;
        }
        public void setIsTeamBPlayingElevenSelected(String isTeamBPlayingElevenSelected) {
            this.isTeamBPlayingElevenSelected = isTeamBPlayingElevenSelected;
        }
        public void setIsTossDone(String isTossDone) {
            this.isTossDone = isTossDone;
        }

        public void setTeamAId(Integer teamAId) {
            this.teamAId = teamAId;
        }

        public String getIsTeamAPlayingElevenSelected() {
            return isTeamAPlayingElevenSelected;
        }

        public String getIsTeamBPlayingElevenSelected() {
            return isTeamBPlayingElevenSelected;
        }

        public String getTeamBLogo() {
            return teamBLogo;
        }

        public String getTeamBName() {
            return teamBName;
        }

        public String getTime() {
            return time;
        }

        public Integer getTournamentId() {
            return tournamentId;
        }

        public String getTournamentName() {
            return tournamentName;
        }

        public String getVenue() {
            return venue;
        }

        public void setIsMatchStarted(String isMatchStarted) {
            this.isMatchStarted = isMatchStarted;
        }

        public void setIsPlayerselected(String isPlayerselected) {
            this.isPlayerselected = isPlayerselected;
        }

        public void setIsPlayingElevenSelected(String isPlayingElevenSelected) {
            this.isPlayingElevenSelected = isPlayingElevenSelected;
        }

        public Integer getTeamBId() {
            return teamBId;
        }

        public void setTeamBLogo(String teamBLogo) {
            this.teamBLogo = teamBLogo;
        }

        public void setTeamALogo(String teamALogo) {
            this.teamALogo = teamALogo;
        }

        public void setTeamAName(String teamAName) {
            this.teamAName = teamAName;
        }

        public void setTeamBName(String teamBName) {
            this.teamBName = teamBName;
        }
    }

}
