/*
 * Gson models for a tournament response: an envelope with status, message and a match_id, whose
 * data key holds a TournamentDetails tree. That tree nests lists of tournament matches, team
 * entries that each wrap a Team, venues and officials, and each Match carries its own
 * MatchOfficial list. Every class is Serializable, so Java serialization can write the whole
 * graph, and Gson builds the tree by reflection from the SerializedName keys, leaving any absent
 * key null. Inside this class, Match means the nested TournamentResponse.Match, not the separate
 * match model in another package.
 */
package com.garbeza.upca.data.model.tournament;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TournamentResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    /**
     * The JSON data object, exposed through getTournament rather than a getter named after data.
     * It is null when the key is missing, so check it before reading any details.
     */
    @SerializedName("data")
    private TournamentDetails data;
    /**
     * A top-level match id that sits beside the details rather than inside them. It is a boxed
     * Integer and can be null.
     */
    @SerializedName("match_id")
    private Integer matchId;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public TournamentDetails getTournament() { return data; }
    public Integer getMatchId() { return matchId; }

    /**
     * Describes one tournament, and its accessors come in two styles. The boolean isX methods
     * treat a null flag as false, while the Boolean getters pass null through. Several getters are
     * named differently from their JSON keys, so match fields to the server payload by
     * SerializedName value, not by getter name.
     */
    public static class TournamentDetails implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("logo")
        private String logo;
        /**
         * Served by getCoverImage rather than getImage, while logo has its own getLogo.
         */
        @SerializedName("image")
        private String image;
        /**
         * start_date and end_date come back from getDateFrom and getDateTo as raw strings. No date
         * parsing or ordering check is done here.
         */
        @SerializedName("start_date")
        private String startDate;
        @SerializedName("end_date")
        private String endDate;
        @SerializedName("type")
        private Integer type;
        @SerializedName("match_type")
        private Integer matchType;
        /**
         * scheduleType is a String, unlike the Integer type and matchType codes beside it.
         */
        @SerializedName("schedule_type")
        private String scheduleType;
        @SerializedName("group")
        private Integer group;
        @SerializedName("no_of_teams")
        private Integer noOfTeams;
        @SerializedName("no_of_groups")
        private Integer noOfGroups;
        @SerializedName("teams_in_group")
        private Integer teamsInGroup;
        @SerializedName("no_of_qualifier")
        private Integer noOfQualifier;
        @SerializedName("no_of_venues")
        private Integer noOfVenues;
        @SerializedName("no_of_officials")
        private Integer noOfOfficials;
        @SerializedName("no_of_matches")
        private Integer noOfMatches;
        /**
         * num_rr arrives as a String, although the counts around it are Integers, so it must be
         * parsed before any arithmetic.
         */
        @SerializedName("num_rr")
        private String numRr;
        /**
         * overs and over_limit are separate keys with separate getters, and nothing here ties one
         * to the other.
         */
        @SerializedName("overs")
        private Integer overs;
        @SerializedName("over_limit")
        private Integer overLimit;
        @SerializedName("players_count")
        private Integer playersCount;
        /**
         * Returned by getTestMatchDays, not by a getter named after days_per_match.
         */
        @SerializedName("days_per_match")
        private Integer daysPerMatch;
        /**
         * has_groups and is_single_match are flags delivered as Integers, not Booleans. They have
         * no null-safe boolean accessor, so callers must handle null themselves.
         */
        @SerializedName("has_groups")
        private Integer hasGroups;
        @SerializedName("is_single_match")
        private Integer isSingleMatch;
        @SerializedName("interested")
        private String interested;
        @SerializedName("match_ids")
        private List<Integer> matchIds;
        /**
         * Read both by isEditable, which maps null to false, and by getCanEdit, which returns null
         * unchanged.
         */
        @SerializedName("is_editable")
        private Boolean editable;
        /**
         * started backs both getStarted and isOngoing. is_match_started is a different key with
         * its own getter, so the two fields hold independent values.
         */
        @SerializedName("started")
        private Boolean started;
        @SerializedName("is_match_started")
        private Boolean isMatchStarted;
        @SerializedName("is_toss_done")
        private Boolean isTossDone;
        @SerializedName("is_finished")
        private Boolean finished;
        /**
         * can_update is exposed as getHasEditAccess, and partial_update as isPartiallyEditable,
         * which gives false when its key is missing.
         */
        @SerializedName("can_update")
        private Boolean canUpdate;
        @SerializedName("partial_update")
        private Boolean partialUpdate;
        /**
         * is_admin is read through isOwner, so a missing key makes isOwner false.
         */
        @SerializedName("is_admin")
        private Boolean isAdmin;
        @SerializedName("is_created")
        private Boolean created;
        @SerializedName("is_published")
        private Boolean published;
        @SerializedName("official_allowed")
        private Boolean officialAllowed;
        /**
         * Returned only through allowsMultipleVenues, as a nullable Boolean, unlike the null-safe
         * flags around it.
         */
        @SerializedName("multiple_venues")
        private Boolean multipleVenues;
        /**
         * These lists stay null, not empty, when their keys are absent, so check them before
         * iterating. Gson fills them with ArrayList, which is Serializable.
         */
        @SerializedName("matches")
        private List<Match> matches;
        @SerializedName("teams")
        private List<TournamentTeam> teams;
        @SerializedName("venues")
        private List<Venue> venues;
        @SerializedName("officials")
        private List<Official> officials;
        public Integer getId() { return id; }
        public void setId(Integer id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getLogo() { return logo; }
        public String getCoverImage() { return image; }
        public String getDateFrom() { return startDate; }
        public String getDateTo() { return endDate; }
        public Integer getType() { return type; }
        public Integer getMatchType() { return matchType; }
        public String getScheduleType() { return scheduleType; }
        public Integer getGroup() { return group; }
        public Integer getNoOfTeams() { return noOfTeams; }
        public Integer getNoOfGroups() { return noOfGroups; }
        public Integer getTeamsInGroup() { return teamsInGroup; }
        public Integer getNoOfQualifier() { return noOfQualifier; }
        public Integer getNoOfVenues() { return noOfVenues; }
        public Integer getNoOfOfficials() { return noOfOfficials; }
        public Integer getNoOfMatches() { return noOfMatches; }
        public String getNumRr() { return numRr; }
        public Integer getOvers() { return overs; }
        public Integer getOverLimit() { return overLimit; }
        public Integer getPlayersCount() { return playersCount; }
        public Integer getTestMatchDays() { return daysPerMatch; }
        public Integer getHasGroups() { return hasGroups; }
        public Integer getIsSingleMatch() { return isSingleMatch; }
        public String getInterested() { return interested; }
        public List<Integer> getMatchIds() { return matchIds; }
        /**
         * The check flag != null && flag avoids the NullPointerException that unboxing a null
         * Boolean would throw. For example, with is_editable missing, isEditable gives false while
         * getCanEdit gives null.
         */
        public boolean isEditable() { return editable != null && editable; }
        public Boolean getCanEdit() { return editable; }
        public Boolean getStarted() { return started; }
        public Boolean getIsMatchStarted() { return isMatchStarted; }
        public Boolean getIsTossDone() { return isTossDone; }
        public boolean isOngoing() { return started != null && started; }
        public boolean isFinished() { return finished != null && finished; }
        public Boolean getHasEditAccess() { return canUpdate; }
        public boolean isPartiallyEditable() { return partialUpdate != null && partialUpdate; }
        public boolean isOwner() { return isAdmin != null && isAdmin; }
        public boolean isCreated() { return created != null && created; }
        public boolean isPublished() { return published != null && published; }
        public boolean isOfficialAllowed() { return officialAllowed != null && officialAllowed; }
        public Boolean allowsMultipleVenues() { return multipleVenues; }
        public List<Match> getMatches() { return matches; }
        public List<TournamentTeam> getTeams() { return teams; }
        public List<Venue> getVenues() { return venues; }
        public List<Official> getOfficials() { return officials; }

        /**
         * One team entry in the tournament: its own entry id and sort order wrapped around the
         * Team it refers to. The entry id and the Team's id are therefore separate fields.
         */
        public static class TournamentTeam implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("sort_order")
            private Integer sortOrder;
            @SerializedName("team")
            private Team team;
            public Integer getId() { return id; }
            public Integer getSortOrder() { return sortOrder; }
            public Team getTeam() { return team; }
        }

        /**
         * The team itself. Unlike the other nested models, it has setters for id, name, user id
         * and logo, so code can build or change one after deserialization, while sortOrder stays
         * read-only.
         */
        public static class Team implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            @SerializedName("user_id")
            private Integer userId;
            @SerializedName("logo_image")
            private String logoImage;
            /**
             * Team carries its own sort_order, separate from the one on TournamentTeam, and each
             * is read independently.
             */
            @SerializedName("sort_order")
            private Integer sortOrder;
            public Integer getId() { return id; }
            public void setId(Integer id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public Integer getUserId() { return userId; }
            public void setUserId(Integer userId) { this.userId = userId; }
            public String getLogoImage() { return logoImage; }
            public void setLogoImage(String logoImage) { this.logoImage = logoImage; }
            public Integer getSortOrder() { return sortOrder; }
        }

        /**
         * A venue with name, city and address. Latitude and longitude are strings that may be null
         * and must be parsed before any numeric use.
         */
        public static class Venue implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            @SerializedName("city")
            private String city;
            @SerializedName("address")
            private String address;
            @SerializedName("latitude")
            private String latitude;
            @SerializedName("longitude")
            private String longitude;
            public Integer getId() { return id; }
            public String getName() { return name; }
            public String getCity() { return city; }
            public String getAddress() { return address; }
            public String getLatitude() { return latitude; }
            public String getLongitude() { return longitude; }
        }

        /**
         * A tournament official with an id, name, avatar image and role string, all read-only.
         */
        public static class Official implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("role")
            private String role;
            public Integer getId() { return id; }
            public String getName() { return name; }
            public String getAvatar() { return avatar; }
            public String getRole() { return role; }
        }
    }

    /**
     * One match inside a tournament. It mixes private camelCase fields that have getters with
     * public snake_case fields, several of which have no getter, so access to those is through the
     * field itself. Many yes-or-no values arrive as Strings with no boolean conversion here, while
     * others such as is_tie and is_super_over_selected are nullable Booleans.
     */
    public static class Match implements Serializable {
        /**
         * id and match_id are separate keys with separate getters, getId and getMatchId.
         */
        @SerializedName("id")
        private Integer id;
        @SerializedName("match_id")
        private Integer matchId;
        @SerializedName("completed")
        private String completed;
        @SerializedName("message")
        private String message;
        /**
         * A public String field that getIsMatchStarted also reads.
         */
        @SerializedName("is_match_started")
        public String isMatchStarted;
        @SerializedName("tournament_name")
        private String tournamentName;
        @SerializedName("tournament_logo")
        private String tournamentLogo;
        @SerializedName("tournament_cover")
        private String tournamentCover;
        @SerializedName("time")
        private String time;
        @SerializedName("venue")
        private String venue;
        @SerializedName("team_a_logo")
        private String teamALogo;
        @SerializedName("team_b_logo")
        private String teamBLogo;
        /**
         * current_inning, current_inning_number and current_inning_id are three distinct keys,
         * each with its own Integer getter, and nothing here derives one from another.
         */
        @SerializedName("current_inning")
        private Integer currentInning;
        @SerializedName("current_inning_number")
        private Integer currentInningNumber;
        @SerializedName("batting_team_id")
        private Integer battingTeamId;
        @SerializedName("bowling_team_id")
        private Integer bowlingTeamId;
        @SerializedName("is_scorer")
        private String isScorer;
        @SerializedName("is_playerselected")
        private String isPlayerselected;
        @SerializedName("is_playing_eleven_selected")
        private String isPlayingElevenSelected;
        /**
         * is_toss_done and toss_done are two separate String keys, returned by getIsTossDone and
         * getTossDone respectively.
         */
        @SerializedName("is_toss_done")
        private String isTossDone;
        @SerializedName("is_team_a_playing_eleven_selected")
        private String isTeamAPlayingElevenSelected;
        @SerializedName("is_team_b_playing_eleven_selected")
        private String isTeamBPlayingElevenSelected;
        /**
         * Null when official is absent; each element is a MatchOfficial.
         */
        @SerializedName("official")
        private List<MatchOfficial> official;
        @SerializedName("tournament_id")
        public Integer tournament_id;
        @SerializedName("team_a_id")
        public Integer team_a_id;
        @SerializedName("team_b_id")
        public Integer team_b_id;
        @SerializedName("team_a_name")
        public String team_a_name;
        @SerializedName("team_b_name")
        public String team_b_name;
        @SerializedName("match_type")
        public Integer match_type;
        @SerializedName("overs")
        public Integer overs;
        /**
         * Read through getPlayersCount, while max_players and min_players are distinct keys with
         * their own getters.
         */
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
         * match_status, status and match_status_code are three separate Integer keys.
         * getMatchStatus reads match_status, getStatus reads status, and getMatchStatusCode reads
         * match_status_code.
         */
        @SerializedName("match_status")
        public Integer match_status;
        @SerializedName("innings_count")
        public Integer innings_count;
        @SerializedName("scorer_id")
        public Integer scorer_id;
        /**
         * official_ids is one String, kept separate from the official list of objects.
         */
        @SerializedName("official_ids")
        public String official_ids;
        @SerializedName("match_days")
        public Integer match_days;
        @SerializedName("overs_per_bowler")
        public Integer overs_per_bowler;
        @SerializedName("powerplay_overs")
        public Integer powerplay_overs;
        /**
         * These are boxed Booleans that are null when absent. is_super_over_selected is read
         * through getIsSuperOverSelected, while is_super_over is a different key held in
         * isSuperOver.
         */
        @SerializedName("is_tie")
        public Boolean is_tie;
        @SerializedName("is_super_over_selected")
        public Boolean is_super_over_selected;
        @SerializedName("is_match_abandoned")
        public Boolean is_match_abandoned;
        @SerializedName("winning_team_id")
        public Integer winning_team_id;
        @SerializedName("toss_winner_team_id")
        public Integer toss_winner_team_id;
        @SerializedName("toss_decision")
        public String toss_decision;
        @SerializedName("status")
        private Integer status;
        @SerializedName("match_status_code")
        private Integer matchStatusCode;
        @SerializedName("is_super_over")
        private Boolean isSuperOver;
        /**
         * bat_first, field_first and choose_striker are Strings, separate from toss_decision and
         * toss_winner_team_id.
         */
        @SerializedName("bat_first")
        private String batFirst;
        @SerializedName("field_first")
        private String fieldFirst;
        @SerializedName("choose_striker")
        private String chooseStriker;
        @SerializedName("toss_done")
        private String tossDone;
        @SerializedName("current_inning_id")
        private Integer currentInningId;
        @SerializedName("max_players")
        private Integer maxPlayers;
        @SerializedName("min_players")
        private Integer minPlayers;
        /**
         * overs_limit is separate from the public overs field and from overs_per_bowler.
         */
        @SerializedName("overs_limit")
        private Integer oversLimit;
        @SerializedName("wickets_limit")
        private Integer wicketsLimit;
        /**
         * venue_name and venue are distinct keys, read by getVenueName and getVenue.
         */
        @SerializedName("venue_name")
        private String venueName;
        public Integer getId() { return id; }
        public Integer getMatchId() { return matchId; }
        public String getCompleted() { return completed; }
        public Integer getMatchStatus() { return match_status; }
        public String getMessage() { return message; }
        public String getTournamentName() { return tournamentName; }
        public String getTournamentLogo() { return tournamentLogo; }
        public String getTournamentCover() { return tournamentCover; }
        public String getTime() { return time; }
        public String getVenue() { return venue; }
        public String getTeamALogo() { return teamALogo; }
        public String getTeamBLogo() { return teamBLogo; }
        public Integer getCurrentInning() { return currentInning; }
        public Integer getCurrentInningNumber() { return currentInningNumber; }
        public Integer getBattingTeamId() { return battingTeamId; }
        public Integer getBowlingTeamId() { return bowlingTeamId; }
        public String getIsScorer() { return isScorer; }
        public String getIsPlayerselected() { return isPlayerselected; }
        public String getIsPlayingElevenSelected() { return isPlayingElevenSelected; }
        public String getIsTossDone() { return isTossDone; }
        public String getIsTeamAPlayingElevenSelected() { return isTeamAPlayingElevenSelected; }
        public String getIsTeamBPlayingElevenSelected() { return isTeamBPlayingElevenSelected; }
        public Integer getStatus() { return status; }
        public Integer getMatchStatusCode() { return matchStatusCode; }
        public Boolean getIsSuperOver() { return isSuperOver; }
        public String getBatFirst() { return batFirst; }
        public String getFieldFirst() { return fieldFirst; }
        public String getChooseStriker() { return chooseStriker; }
        public String getTossDone() { return tossDone; }
        public Integer getCurrentInningId() { return currentInningId; }
        public Integer getMaxPlayers() { return maxPlayers; }
        public Integer getMinPlayers() { return minPlayers; }
        public Integer getOversLimit() { return oversLimit; }
        public Integer getWicketsLimit() { return wicketsLimit; }
        public String getVenueName() { return venueName; }
        public Boolean getIsSuperOverSelected() { return is_super_over_selected; }
        public String getIsMatchStarted() { return isMatchStarted; }
        public List<MatchOfficial> getOfficial() { return official; }
        public Integer getTournamentId() { return tournament_id; }
        public Integer getTeamAId() { return team_a_id; }
        public Integer getTeamBId() { return team_b_id; }
        public String getTeamAName() { return team_a_name; }
        public String getTeamBName() { return team_b_name; }
        public Integer getMatchType() { return match_type; }
        public Integer getPlayersCount() { return number_of_players; }

        /**
         * One official assigned to a match. id is private and read only through getOfficialId,
         * while user_id, name, image and role are public. user_id is a String even though id is an
         * Integer.
         */
        public static class MatchOfficial implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("user_id")
            public String user_id;
            @SerializedName("name")
            public String name;
            @SerializedName("image")
            public String image;
            /**
             * Declared above its role field, which Java allows because the order of members does
             * not affect field access.
             */
            public String getRole() { return role; }
            @SerializedName("role")
            public String role;
            public Integer getOfficialId() { return id; }
        }
    }
}
