/*
 * Models one live cricket-score payload as plain Java objects annotated for Gson, which matches
 * each JSON key named in a @SerializedName to the field it labels. LiveMatch is the root. Static
 * nested classes model its sub-objects and list items: teams, innings, scores, players,
 * commentary, banners and over colors. There is no logic beyond field access, so the annotation
 * strings are the contract with the payload: renaming a Java field is harmless, but changing an
 * annotation value silently stops that key from being read. Keys that are absent leave object and
 * boxed fields null and primitive fields at 0 or false. Callers therefore need null checks before
 * using or unboxing most getters.
 */
package com.garbeza.upca.livescore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of one parsed response. Fields and accessors are interleaved in no particular order, which
 * is harmless: Gson matches keys by name, not by declaration position, and Java lets a method read
 * a field declared further down.
 */
public class LiveMatch  {

    /**
     * Filled from the next_ball_id key rather than from a key named after the field, so getBallId
     * returns whatever the payload sends as next_ball_id. As an int it reads 0 when that key is
     * missing.
     */
    @SerializedName("next_ball_id")
    private int ballId;

    /**
     * Held as an int here, while Commentary keeps its own ball_number as a String. The same key
     * name is parsed into different types depending on which object it appears in.
     */
    @SerializedName("ball_number")
    private int ballNumber;

    /**
     * Primitive int, so a missing over_id cannot be told apart from an over id of 0.
     */
    @SerializedName("over_id")
    private int overId;

    /**
     * The run rate is kept as text exactly as delivered, and so is projectedScore below. Any
     * arithmetic must parse these strings and handle null or non-numeric values in the caller.
     */
    @SerializedName("rr")
    private String rr;

    @SerializedName("projected_score")
    private String projectedScore;

    /**
     * Nested per-team summary read from the teams object; it is null when the payload has no teams
     * key.
     */
    @SerializedName("teams")
    private Teams teams;

    /**
     * Returns the primitive inning_end flag, which is false both when the payload says false and
     * when the key is missing.
     */
    public boolean isInningEnd() {
        return inning_end;
    }

    @SerializedName("banners")
    private List<Banner> banners;

    /**
     * Boxed Integer rather than boolean, unlike inning_end. It is null when absent, so compare
     * with equals or null-check it before unboxing.
     */
    @SerializedName("is_match_end")
    private Integer is_match_end;

    @SerializedName("match_status_id")
    private Integer match_status_id;

    private Integer matchsyncstatus = 0;

    /**
     * Primitive boolean, so a missing key yields false. isInningEnd, above, reads this field even
     * though it is declared later.
     */
    @SerializedName("inning_end")
    private boolean inning_end;

    @SerializedName("parent_match_id")
    private Integer parent_match_id;

    /**
     * The over limit and the target are both stored as strings, so comparisons against numeric
     * scores need parsing first.
     */
    @SerializedName("match_over_limit")
    private String matchOverLimit;

    @SerializedName("match_target")
    private String matchTarget;

    @SerializedName("message")
    private String message;

    /**
     * Null when the commentaries key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("commentaries")
    private List<Commentary> commentaries;

    @SerializedName("partnership")
    private Partnership partnership;

    public String getRr() {
        return rr;
    }

    /**
     * Returns the scores field declared further down. It is null until the payload or setScores
     * supplies it.
     */
    public Scores getScores() {
        return scores;
    }

    public Teams getTeams() {
        return teams;
    }

    @SerializedName("innings")
    private Innings innings;

    /**
     * Wraps the list of per-ball color entries, under details, rather than holding the list
     * directly. Callers go through getWebCurrentOver().getDetails(), and either step can be null.
     */
    @SerializedName("web_current_over")
    private WebCurrentOver web_current_over;

    public WebCurrentOver getWebCurrentOver() {
        return web_current_over;
    }

    /**
     * Boxed, so the value is null when the payload has no so_match_id.
     */
    @SerializedName("so_match_id")
    private Integer so_match_id;

    @SerializedName("match_details")
    private MatchDetails matchDetails;

    /**
     * Boxed Boolean with three states: true, false, or null when the key is missing. Unboxing it
     * directly throws on null.
     */
    @SerializedName("is_super_over")
    private Boolean is_super_over;

    @SerializedName("status")
    private Integer status;

    /**
     * Boxed Boolean. It can be replaced after parsing through setShowAbandonMatchButton, so its
     * value may differ from the one the payload sent.
     */
    @SerializedName("show_abandon_match_button")
    private Boolean show_abandon_match_button;

    @SerializedName("disclaimer")
    private String disclaimer;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getShowAbandonMatchButton() {
        return show_abandon_match_button;
    }

    public Integer getSoMatchId() {
        return so_match_id;
    }

    @SerializedName("free_hit")
    private Integer free_hit;

    public void setShowAbandonMatchButton(Boolean show_abandon_match_button) {
        this.show_abandon_match_button = show_abandon_match_button;
    }

    public void setIsMatchEnd(Integer is_match_end) {
        this.is_match_end = is_match_end;
    }

    public void setMatchStatusId(Integer match_status_id) {
        this.match_status_id = match_status_id;
    }

    public void setMatchsyncstatus(Integer matchsyncstatus) {
        this.matchsyncstatus = matchsyncstatus;
    }

    public void setParentMatchId(Integer parent_match_id) {
        this.parent_match_id = parent_match_id;
    }

    @SerializedName("break_reason")
    private String break_reason;

    public List<Commentary> getCommentaries() {
        return commentaries;
    }

    /**
     * Reads the list mapped from the camelCase key currentOver. This list is separate from the
     * per-ball color details reached through getWebCurrentOver.
     */
    public List<String> getCurrentOver() {
        return currentOver;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public Integer getFreeHit() {
        return free_hit;
    }

    public Innings getInnings() {
        return innings;
    }

    /**
     * Returns the boxed is_dls value, which is null when the key is absent. setIsDls can overwrite
     * it.
     */
    public Integer getIsDls() {
        return is_dls;
    }

    public Integer getIsMatchEnd() {
        return is_match_end;
    }

    public Boolean getIsSuperOver() {
        return is_super_over;
    }

    public List<String> getLastOver() {
        return lastOver;
    }

    public MatchDetails getMatchDetails() {
        return matchDetails;
    }

    public String getMatchOverLimit() {
        return matchOverLimit;
    }

    public String getMatchOvers() {
        return matchOvers;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getMatchTarget() {
        return matchTarget;
    }

    public Integer getMatchStatusId() {
        return match_status_id;
    }

    /**
     * Returns 0 on a freshly parsed object unless the payload or setMatchsyncstatus supplied
     * another value, because of the field initializer.
     */
    public Integer getMatchsyncstatus() {
        return matchsyncstatus;
    }

    public int getOverId() {
        return overId;
    }

    public int getOverNumber() {
        return overNumber;
    }

    public Integer getParentMatchId() {
        return parent_match_id;
    }

    public Partnership getPartnership() {
        return partnership;
    }

    public String getProjectedScore() {
        return projectedScore;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setBowlers(List<Bowler> bowlers) {
        this.bowlers = bowlers;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public List<Batsman> getBatsmen() {
        return batsmen;
    }

    public void setMatchTarget(String matchTarget) {
        this.matchTarget = matchTarget;
    }

    public void setRr(String rr) {
        this.rr = rr;
    }

    public void setIsDls(Integer is_dls) {
        this.is_dls = is_dls;
    }

    /**
     * Declared after both of its accessors. Its position has no effect on parsing or access.
     */
    @SerializedName("is_dls")
    private Integer is_dls;

    /**
     * Returns the int from ball_number, which is 0 when the key is missing.
     */
    public int getBallNumber() {
        return ballNumber;
    }

    public void setMatchOvers(String matchOvers) {
        this.matchOvers = matchOvers;
    }

    public void setLastOver(List<String> lastOver) {
        this.lastOver = lastOver;
    }

    public List<Bowler> getBowlers() {
        return bowlers;
    }

    public void setInnings(Innings innings) {
        this.innings = innings;
    }

    public void setMatchOverLimit(String matchOverLimit) {
        this.matchOverLimit = matchOverLimit;
    }

    public void setCurrentOver(List<String> currentOver) {
        this.currentOver = currentOver;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchDetails(MatchDetails matchDetails) {
        this.matchDetails = matchDetails;
    }

    public void setTeams(Teams teams) {
        this.teams = teams;
    }

    public void setBatsmen(List<Batsman> batsmen) {
        this.batsmen = batsmen;
    }

    public void setScores(Scores scores) {
        this.scores = scores;
    }

    public void setPartnership(Partnership partnership) {
        this.partnership = partnership;
    }

    /**
     * Returns the value parsed from next_ball_id, not from any key named ball_id.
     */
    public int getBallId() {
        return ballId;
    }

    @SerializedName("match_overs")
    private String matchOvers;

    @SerializedName("scores")
    private Scores scores;


    /**
     * The explicit null initializers on these lists match Java's default, so a missing key still
     * leaves them null after Gson's constructor runs.
     */
    @SerializedName("last_over")
    private List<String> lastOver = null;
    @SerializedName("currentOver")
    private List<String> currentOver = null;

    /**
     * Primitive int, so it reads 0 when over_number is absent.
     */
    @SerializedName("over_number")
    private int overNumber;

    @SerializedName("batsmen")
    private List<Batsman> batsmen = null;

    @SerializedName("bowlers")
    private List<Bowler> bowlers = null;

    @SerializedName("match_status")
    private String matchStatus;



    /**
     * Summary of both sides, with team A and team B fields kept in parallel. Scores, overs, run
     * rates and the per-innings figures are strings, while ids and current wickets are boxed
     * Integers.
     */
    public static class Teams {

        /*
         * The scoring screens read the two sides as team 1/2 and team A/B; each
         * name reads the team A or team B field.
         */
        @SerializedName("team_a_short_name")
        private String teamAShortName;
        @SerializedName("team_b_short_name")
        private String teamBShortName;
        @SerializedName("series_name")
        private String seriesName;
        @SerializedName("venue_name")
        private String venueName;

        public String getTeam1ShortName() {
            return teamAShortName;
        }

        public String getTeam2ShortName() {
            return teamBShortName;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getVenueName() {
            return venueName;
        }

        /**
         * Primitive flag, false when the key is missing. A payload without is_team_a_active is
         * therefore read the same as one that marks team A inactive.
         */
        public boolean isTeamAActive() {
            return is_team_a_active;
        }

        @SerializedName("is_team_a_active")
        private boolean is_team_a_active;

        @SerializedName("team_a_score")
        private String teamAScore;

        @SerializedName("team_b_rr")
        private String runRateTeamB;

        @SerializedName("team_a_rr")
        private String runRateTeamA;

        @SerializedName("team_b_score")
        private String teamBScore;

        public void setTeamAId(Integer teamAId) {
            this.teamAId = teamAId;
        }

        public void setTeamAWickets(Integer teamAWickets) {
            this.teamAWickets = teamAWickets;
        }

        public void setTeamALogo(String teamALogo) {
            this.teamALogo = teamALogo;
        }

        public void setTeamAName(String teamAName) {
            this.teamAName = teamAName;
        }

        /**
         * Boxed Integer, so the value is null when team_a_id is absent. setTeamAId can change it
         * after parsing.
         */
        public Integer getTeamAId() {

            return teamAId;
        }

        public String getTeamALogo() {
            return teamALogo;
        }

        public String getTeamAName() {
            return teamAName;
        }

        public String getTeamAOvers() {
            return teamAOvers;
        }

        public String getTeamAScore() {
            return teamAScore;
        }

        public Integer getTeamAWickets() {
            return teamAWickets;
        }

        public Integer getTeamBId() {
            return teamBId;
        }

        public String getTeamBLogo() {
            return teamBLogo;
        }

        public String getTeamBName() {
            return teamBName;
        }

        public String getTeamBOvers() {
            return teamBOvers;
        }

        public String getTeamBScore() {
            return teamBScore;
        }

        public Integer getTeamBWickets() {
            return teamBWickets;
        }

        @SerializedName("team_a_id")
        private Integer teamAId;

        @SerializedName("team_a_logo")
        private String teamALogo;

        @SerializedName("team_a_wickets")
        private Integer teamAWickets;

        public String getTeamAFullname() {
            return team_a_fullname;
        }

        @SerializedName("team_a_fullname")
        private String team_a_fullname;

        /**
         * Per-innings scores and wickets for each team are all strings, even the wicket counts.
         * The team-level wicket fields, by contrast, are Integers, so converting between them
         * needs parsing.
         */
        public String getTeamAInning1Score() {
            return team_a_inning1_score;
        }

        @SerializedName("team_a_inning1_score")
        private String team_a_inning1_score;

        public String getTeamAInning1Wickets() {
            return team_a_inning1_wickets;
        }

        @SerializedName("team_a_inning1_wickets")
        private String team_a_inning1_wickets;

        public String getTeamAInning2Score() {
            return team_a_inning2_score;
        }

        @SerializedName("team_a_inning2_score")
        private String team_a_inning2_score;

        public String getTeamAInning2Wickets() {
            return team_a_inning2_wickets;
        }

        @SerializedName("team_a_inning2_wickets")
        private String team_a_inning2_wickets;

        public String getTeamBFullname() {
            return team_b_fullname;
        }

        @SerializedName("team_b_fullname")
        private String team_b_fullname;

        public String getTeamBInning1Score() {
            return team_b_inning1_score;
        }

        @SerializedName("team_b_inning1_score")
        private String team_b_inning1_score;

        public String getTeamBInning1Wickets() {
            return team_b_inning1_wickets;
        }

        @SerializedName("team_b_inning1_wickets")
        private String team_b_inning1_wickets;

        public String getTeamBInning2Score() {
            return team_b_inning2_score;
        }

        @SerializedName("team_b_inning2_score")
        private String team_b_inning2_score;

        public String getTeamBInning2Wickets() {
            return team_b_inning2_wickets;
        }

        @SerializedName("team_b_inning2_wickets")
        private String team_b_inning2_wickets;

        @SerializedName("team_a_overs")
        private String teamAOvers;

        @SerializedName("team_b_logo")
        private String teamBLogo;

        @SerializedName("team_b_name")
        private String teamBName;

        @SerializedName("team_b_overs")
        private String teamBOvers;

        @SerializedName("team_b_wickets")
        private Integer teamBWickets;

        @SerializedName("team_a_name")
        private String teamAName;

        /**
         * current_overs and current_rr are not tied to either team. They are separate keys from
         * team_a_overs, team_b_overs and the per-team run rates.
         */
        @SerializedName("current_overs")
        private String current_overs;

        public String getCurrentOvers() {
            return current_overs;
        }

        @SerializedName("current_rr")
        private String current_rr;

        public String getCurrentRr() {
            return current_rr;
        }

        /**
         * Reads team_a_rr. The field names put "RunRate" first, but the JSON keys are team_a_rr
         * and team_b_rr.
         */
        public String getRunRateTeamA() {
            return runRateTeamA;
        }

        public String getRunRateTeamB() {
            return runRateTeamB;
        }

        @SerializedName("team_b_id")
        private Integer teamBId;

        /**
         * Setters let callers patch the score, run-rate, id, wicket, overs, logo and name fields
         * after parsing. Some getters may therefore return values that were not in the payload.
         */
        public void setTeamAScore(String teamAScore) {
            this.teamAScore = teamAScore;
        }

        public void setTeamBScore(String teamBScore) {
            this.teamBScore = teamBScore;
        }

        public void setRunRateTeamA(String runRateTeamA) {
            this.runRateTeamA = runRateTeamA;
        }

        public void setRunRateTeamB(String runRateTeamB) {
            this.runRateTeamB = runRateTeamB;
        }

        public void setTeamBId(Integer teamBId) {
            this.teamBId = teamBId;
        }

        public void setTeamBWickets(Integer teamBWickets) {
            this.teamBWickets = teamBWickets;
        }

        public void setTeamAOvers(String teamAOvers) {
            this.teamAOvers = teamAOvers;
        }

        public void setTeamBLogo(String teamBLogo) {
            this.teamBLogo = teamBLogo;
        }

        public void setTeamBName(String teamBName) {
            this.teamBName = teamBName;
        }

        public void setTeamBOvers(String teamBOvers) {
            this.teamBOvers = teamBOvers;
        }
    }


    /**
     * One colored entry in the current-over display, with a hex color, a new-color value and the
     * team runs. All three start null and stay null when their keys are missing.
     */
    public static class OverColor {

        @SerializedName("hex_value")
        private String hex_value = null;

        @SerializedName("new_color")
        private String new_color = null;

        @SerializedName("team_runs")
        private Integer team_runs = null;

        public String getHexValue() {
            return hex_value;
        }

        public String getNewColor() {
            return new_color;
        }

        public Integer getTeamRuns() {
            return team_runs;
        }
    }

    /**
     * Holds only the details list of OverColor entries, which is null when details is absent.
     */
    public static class WebCurrentOver {

        @SerializedName("details")
        private List<OverColor> details = null;

        public List<OverColor> getDetails() {
            return details;
        }
    }

    /**
     * One commentary line tied to a ball, with the striker, non-striker and attacker names plus
     * their stat strings. The numeric id fields are primitive ints that default to 0.
     */
    public static class Commentary {

        @SerializedName("id")
        private int id;

        @SerializedName("ball_id")
        private int ball_id;

        @SerializedName("match_id")
        private int match_id;

        @SerializedName("match_inning_id")
        private int match_inning_id;

        @SerializedName("ball_number")
        private String ball_number;

        @SerializedName("message")
        private String message;

        @SerializedName("striker_stats")
        private String striker_stats;

        @SerializedName("non_striker_stats")
        private String non_striker_stats;

        @SerializedName("attacker_stats")
        private String attacker_stats;

        /**
         * Primitive int flag, read through getIsOverComplete. It is 0 both when the payload sends
         * 0 and when the key is missing.
         */
        @SerializedName("is_over_complete")
        private int is_over_complete;

        @SerializedName("type")
        private String type;

        @SerializedName("striker")
        private String striker;

        @SerializedName("non_striker")
        private String non_striker;

        @SerializedName("attacker")
        private String attacker;

        public String getAttacker() {
            return attacker;
        }

        public String getAttackerStats() {
            return attacker_stats;
        }

        public String getBallNumber() {
            return ball_number;
        }

        public int getIsOverComplete() {
            return is_over_complete;
        }

        public String getMessage() {
            return message;
        }

        public String getNonStriker() {
            return non_striker;
        }

        public String getNonStrikerStats() {
            return non_striker_stats;
        }

        public String getStriker() {
            return striker;
        }

        public String getStrikerStats() {
            return striker_stats;
        }
    }


    /**
     * A promotional or info banner with an image and a link. The name and description fields are
     * filled by Gson but have no accessor in this class.
     */
    public static class Banner {

        @SerializedName("name")
        private String name;


        @SerializedName("image")
        private String image;

        @SerializedName("url")
        private String url;

        @SerializedName("description")
        private String description;

        /**
         * Boxed Integer, so getIsPowerplayer returns null when is_powerplayer is missing.
         */
        @SerializedName("is_powerplayer")
        private Integer is_powerplayer;

        public String getImage() {
            return image;
        }

        public Integer getIsPowerplayer() {
            return is_powerplayer;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One batter entry from the batsmen list. The setters allow a Batsman to be built or adjusted
     * in code as well as parsed.
     */
    public static class Batsman {

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setPlayerId(Integer playerId) {
            this.playerId = playerId;
        }

        public void setUserId(Integer user_id) {
            this.user_id = user_id;
        }

        @SerializedName("player_id")
        private Integer playerId;

        @SerializedName("user_id")
        private Integer user_id;

        /**
         * Boxed Integer strike marker, read through getOnStrike, which is null when on_strike is
         * absent. Compare it with equals rather than ==, since Integer identity only holds for
         * small cached values.
         */
        @SerializedName("on_strike")
        private Integer onStrike;

        public BatsmanStats getStats() {
            return stats;
        }

        @SerializedName("stats")
        private BatsmanStats stats;

        public void setName(String name) {
            this.name = name;
        }

        public Integer getOnStrike() {
            return onStrike;
        }

        public Integer getPlayerId() {
            return playerId;
        }

        public void setOnStrike(Integer onStrike) {
            this.onStrike = onStrike;
        }

        public void setStats(BatsmanStats stats) {
            this.stats = stats;
        }
    }

    /**
     * Static match settings such as total overs, type, toss and player count. Several of these
     * fields can be set but have no matching getter in this class.
     */
    public static class MatchDetails {

        @SerializedName("total_overs")
        private Integer totalOvers;

        public Integer getTotalOvers() {
            return totalOvers;
        }

        @SerializedName("total_balls")
        private Integer totalBalls;

        @SerializedName("choose_to")
        private String chooseTo;

        @SerializedName("match_type")
        private Integer match_type;

        public Integer getMatchType() {
            return match_type;
        }

        @SerializedName("overs")
        private String overs;

        @SerializedName("venue")
        private String venue;

        @SerializedName("toss_won_by_id")
        private Integer tossWonById;

        @SerializedName("toss_won_by_name")
        private String tossWonByName;

        @SerializedName("players_count")
        private Integer players_count;

        /**
         * Primitive boolean, so is_draw reads false when the key is missing.
         */
        @SerializedName("is_draw")
        private boolean is_draw;

        public void setMatchType(Integer match_type) {
            this.match_type = match_type;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        public void setTossWonById(Integer tossWonById) {
            this.tossWonById = tossWonById;
        }

        public void setChooseTo(String chooseTo) {
            this.chooseTo = chooseTo;
        }

        public void setPlayersCount(Integer players_count) {
            this.players_count = players_count;
        }

        public void setTossWonByName(String tossWonByName) {
            this.tossWonByName = tossWonByName;
        }

        public Integer getPlayersCount() {
            return players_count;
        }

        public String getOvers() {
            return overs;
        }

        public String getVenue() {
            return venue;
        }

        @SerializedName("match_info")
        private String matchInfo;

        public String getMatchInfo() {
            return matchInfo;
        }
    }

    /**
     * One bowler entry from the bowlers list, built the same way as Batsman but with onAttack in
     * place of onStrike.
     */
    public static class Bowler {

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setPlayerId(Integer playerId) {
            this.playerId = playerId;
        }

        @SerializedName("player_id")
        private Integer playerId;

        @SerializedName("user_id")
        private Integer user_id;

        /**
         * Boxed Integer, so the value is null when on_attack is absent. Compare it with equals for
         * the same reason as Batsman.onStrike.
         */
        @SerializedName("on_attack")
        private Integer onAttack;

        public BowlerStats getStats() {
            return stats;
        }

        public void setUserId(Integer user_id) {
            this.user_id = user_id;
        }

        @SerializedName("stats")
        private BowlerStats stats;

        public void setName(String name) {
            this.name = name;
        }

        public Integer getOnAttack() {
            return onAttack;
        }

        public Integer getPlayerId() {
            return playerId;
        }

        public void setOnAttack(Integer onAttack) {
            this.onAttack = onAttack;
        }

        public void setStats(BowlerStats stats) {
            this.stats = stats;
        }
    }

    /**
     * Current-innings state: a status, the batting team id, and two separate innings counters read
     * from current_inning and current_inning_number. All four are boxed, so any of them can be
     * null.
     */
    public static class Innings {

        @SerializedName("status")
        private Integer status;
        @SerializedName("team_id")
        private Integer teamId;

        public Integer getStatus() {
            return status;
        }

        public Integer getTeamId() {
            return teamId;
        }

        @SerializedName("current_inning")
        private Integer currentInning;

        public Integer getCurrentInning() {
            return currentInning;
        }

        @SerializedName("current_inning_number")
        private Integer currentInningNumber;

        public Integer getCurrentInningNumber() {
            return currentInningNumber;
        }

        public void setCurrentInning(Integer currentInning) {
            this.currentInning = currentInning;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTeamId(Integer teamId) {
            this.teamId = teamId;
        }

        public void setCurrentInningNumber(Integer currentInningNumber) {
            this.currentInningNumber = currentInningNumber;
        }
    }

    /**
     * Extras, wickets and totals for the current score. Counts such as wickets, wides, byes and
     * no-balls are Integers, while overs and totalRuns are strings.
     */
    public static class Scores {

        public void setWickets(Integer wickets) {
            this.wickets = wickets;
        }

        public void setWideRuns(Integer wideRuns) {
            this.wideRuns = wideRuns;
        }

        @SerializedName("wickets")
        private Integer wickets;

        public Integer getWickets() {
            return wickets;
        }

        public Integer getWideRuns() {
            return wideRuns;
        }

        /**
         * The wides and no-balls keys are camelCase (wideRuns, noBallsRuns), unlike bye and
         * legbye. Each must match the payload spelling exactly.
         */
        @SerializedName("wideRuns")
        private Integer wideRuns;


        @SerializedName("bye")
        private Integer bye;

        @SerializedName("legbye")
        private Integer legbye;

        @SerializedName("noBallsRuns")
        private Integer noBallsRuns;

        @SerializedName("overs")
        private String overs;

        @SerializedName("totalRuns")
        private String totalRuns;

        /**
         * po can be set but has no getter in this class, so its value is reachable only through
         * reflection-based serialization.
         */
        @SerializedName("po")
        private String po;

        public Integer getBye() {
            return bye;
        }

        public Integer getLegbye() {
            return legbye;
        }

        public Integer getNoBallsRuns() {
            return noBallsRuns;
        }

        public void setBye(Integer bye) {
            this.bye = bye;
        }

        public void setLegbye(Integer legbye) {
            this.legbye = legbye;
        }

        public void setNoBallsRuns(Integer noBallsRuns) {
            this.noBallsRuns = noBallsRuns;
        }

        public String getOvers() {
            return overs;
        }

        public String getTotalRuns() {
            return totalRuns;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        public void setPo(String po) {
            this.po = po;
        }

        public void setTotalRuns(String totalRuns) {
            this.totalRuns = totalRuns;
        }
    }

    /**
     * Per-batter figures. Only the counts and the strike rate are stored here; the strike rate is
     * not derived from runs and balls in this class.
     */
    public static class BatsmanStats {

        @SerializedName("balls")
        private Integer balls;

        @SerializedName("fours")
        private Integer fours;

        @SerializedName("runs")
        private Integer runs;

        public Integer getBalls() {
            return balls;
        }

        public Integer getFours() {
            return fours;
        }

        public Integer getRuns() {
            return runs;
        }

        public Integer getSixs() {
            return sixs;
        }

        public Double getStrikeRate() {
            return strikeRate;
        }

        @SerializedName("sixs")
        private Integer sixs;

        /**
         * The JSON key contains a hyphen, which no Java identifier can, so the annotation is what
         * routes strike-rate into this field.
         */
        @SerializedName("strike-rate")
        private Double strikeRate;

        public void setBalls(Integer balls) {
            this.balls = balls;
        }

        public void setFours(Integer fours) {
            this.fours = fours;
        }

        public void setRuns(Integer runs) {
            this.runs = runs;
        }

        public void setSixs(Integer sixs) {
            this.sixs = sixs;
        }

        public void setStrikeRate(Double strikeRate) {
            this.strikeRate = strikeRate;
        }
    }

    /**
     * Per-bowler figures, mostly boxed. Economy and overs are Floats, and balls, runs, wickets,
     * zeros and maidens are Integers.
     */
    public static class BowlerStats {

        /**
         * Returns the boxed er value, so it passes null through when er is absent.
         */
        public Float getEconomy() {
            return er;
        }

        @SerializedName("er")
        private Float er;

        /**
         * lastOverBalls and totalZeros can be set but have no getter in this class.
         */
        @SerializedName("lastOverBalls")
        private Float lastOverBalls;

        @SerializedName("totalBalls")
        private Integer totalBalls;

        @SerializedName("totalFours")
        private Integer totalFours;

        @SerializedName("totalSixs")
        private Integer totalSixs;

        @SerializedName("totalOver")
        private Float totalOver;

        public void setLastOverBalls(Float lastOverBalls) {
            this.lastOverBalls = lastOverBalls;
        }

        public void setTotalBalls(Integer totalBalls) {
            this.totalBalls = totalBalls;
        }

        public Float getTotalOver() {
            return totalOver;
        }

        public Integer getTotalRuns() {
            return totalRuns;
        }

        /**
         * Reads the totalWictkets key. The getter, the field and the annotation share that exact
         * spelling, so changing any one of them alone breaks either the mapping or its callers.
         */
        public Integer getTotalWictkets() {
            return totalWictkets;
        }

        @SerializedName("totalRuns")
        private Integer totalRuns;

        @SerializedName("totalWictkets")
        private Integer totalWictkets;

        @SerializedName("totalZeros")
        private Integer totalZeros;

        /**
         * Unboxes er into a primitive float, so it requires er to be non-null. For example, if the
         * payload lacks er, this call throws NullPointerException while getEconomy returns null.
         */
        public float getEr() {
            return er;
        }

        public void setTotalOver(Float totalOver) {
            this.totalOver = totalOver;
        }

        public void setTotalRuns(Integer totalRuns) {
            this.totalRuns = totalRuns;
        }

        public void setTotalWictkets(Integer totalWictkets) {
            this.totalWictkets = totalWictkets;
        }

        public void setTotalZeros(Integer totalZeros) {
            this.totalZeros = totalZeros;
        }

        /**
         * Takes a primitive float that is boxed into the Float field, so this setter cannot clear
         * er back to null.
         */
        public void setEr(float er) {
            this.er = er;
        }

        public Integer getMaidens() {
            return maidens;
        }

        public void setMaidens(Integer maidens) {
            this.maidens = maidens;
        }

        @SerializedName("maidens")
        private Integer maidens;

    }

    /**
     * Current partnership as a pair of boxed counts, balls and runs; each is null when its key is
     * absent.
     */
    public static class Partnership {

        @SerializedName("balls")
        private Integer balls;

        @SerializedName("runs")
        private Integer runs;

        public Integer getBalls() {
            return balls;
        }

        public Integer getRuns() {
            return runs;
        }

        public void setBalls(Integer balls) {
            this.balls = balls;
        }

        public void setRuns(Integer runs) {
            this.runs = runs;
        }
    }

}
