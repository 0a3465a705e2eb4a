/*
 * The scoreboard reply as Gson reads it: match state and current inning at the top, team names,
 * which side is batting, and a full scorecard with one Inning per innings. Each nested table is
 * its own static class, and nothing has setters, so only deserialization fills these objects. All
 * numbers are boxed and null when absent.
 */
package com.garbeza.upca.livescore.model.scoreboard;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Scoreboard implements Serializable {
    /**
     * isCompleted returns this Boolean raw, so a missing key gives null, and testing it in an if
     * without a check throws.
     */
    @SerializedName("is_completed")
    private Boolean completed;
    @SerializedName("match_state")
    private Integer matchState;
    @SerializedName("current_inning")
    private Integer currentInning;
    /**
     * child_match_id is its own key, null when the reply has none.
     */
    @SerializedName("child_match_id")
    private Integer childMatchId;
    @SerializedName("teams")
    private Teams teams;
    /**
     * innings holds only the batting info, while per-innings detail sits in scorecard.
     */
    @SerializedName("innings")
    private Innings innings;
    /**
     * One entry per innings in the order of the JSON array; null when absent.
     */
    @SerializedName("scorecard")
    private List<Inning> scorecard;
    public Integer getMatchState() { return matchState; }
    public Integer getCurrentInning() { return currentInning; }
    public Integer getChildMatchId() { return childMatchId; }
    public Teams getTeams() { return teams; }
    public Innings getInnings() { return innings; }
    public Boolean isCompleted() { return completed; }
    public List<Inning> getScorecard() { return scorecard; }

    public static class Teams implements Serializable {
        @SerializedName("team_one_name")
        private String teamOneName;
        @SerializedName("team_two_name")
        private String teamTwoName;
        /**
         * Team names come as team one and team two, separate from which side bats.
         */
        public String getTeamOneName() { return teamOneName; }
        public String getTeamTwoName() { return teamTwoName; }
    }

    public static class Innings implements Serializable {
        @SerializedName("batting_info")
        private BattingInfo battingInfo;
        public BattingInfo getBattingInfo() { return battingInfo; }

        public static class BattingInfo implements Serializable {
            /**
             * batting_team_index arrives as a string, not a number.
             */
            @SerializedName("batting_team_index")
            private String battingTeamIndex;
            public String getBattingTeamIndex() { return battingTeamIndex; }
        }
    }

    /** One innings of the full scorecard: its totals, batting and bowling tables and fall of wickets. */
    public static class Inning implements Serializable {
        @SerializedName("inning")
        private Integer inning;
        @SerializedName("team_name")
        private String teamName;
        /**
         * runs and wickets are boxed totals for the innings; overs stays text, so 12.3 is kept as
         * written.
         */
        @SerializedName("runs")
        private Integer runs;
        @SerializedName("wickets")
        private Integer wickets;
        /**
         * overs is text here and in FallOfWicket, while Bowler's totalOver is a Float.
         */
        @SerializedName("overs")
        private String overs;
        @SerializedName("extras")
        private Extras extras;
        /**
         * The batting, bowling and fall-of-wickets lists keep JSON order and are null when absent.
         */
        @SerializedName("batting")
        private List<Batsman> batting;
        @SerializedName("bowling")
        private List<Bowler> bowling;
        @SerializedName("fall_of_wickets")
        private List<FallOfWicket> fallOfWickets;
        public Integer getInning() { return inning; }
        public String getTeamName() { return teamName; }
        public Integer getRuns() { return runs; }
        public Integer getWickets() { return wickets; }
        public String getOvers() { return overs; }
        public Extras getExtras() { return extras; }
        public List<Batsman> getBatting() { return batting; }
        public List<Bowler> getBowling() { return bowling; }
        public List<FallOfWicket> getFallOfWickets() { return fallOfWickets; }
    }

    /**
     * total and the four kinds are separate keys; nothing here adds them up.
     */
    public static class Extras implements Serializable {
        @SerializedName("total")
        private Integer total;
        @SerializedName("wides")
        private Integer wides;
        @SerializedName("no_balls")
        private Integer noBalls;
        @SerializedName("byes")
        private Integer byes;
        @SerializedName("leg_byes")
        private Integer legByes;
        public Integer getTotal() { return total; }
        public Integer getWides() { return wides; }
        public Integer getNoBalls() { return noBalls; }
        public Integer getByes() { return byes; }
        public Integer getLegByes() { return legByes; }
    }

    public static class Batsman implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("how_out")
        private String howOut;
        @SerializedName("runs")
        private Integer runs;
        @SerializedName("balls")
        private Integer balls;
        @SerializedName("fours")
        private Integer fours;
        @SerializedName("sixs")
        private Integer sixs;
        @SerializedName("strike-rate")
        private Double strikeRate;
        public String getName() { return name; }
        public String getHowOut() { return howOut; }
        public Integer getRuns() { return runs; }
        public Integer getBalls() { return balls; }
        public Integer getFours() { return fours; }
        public Integer getSixs() { return sixs; }
        public Double getStrikeRate() { return strikeRate; }
    }

    public static class Bowler implements Serializable {
        @SerializedName("name")
        private String name;
        /**
         * Bowler uses camelCase keys, unlike the snake_case elsewhere; each annotation string must
         * match the server's key exactly.
         */
        @SerializedName("totalOver")
        private Float totalOver;
        @SerializedName("maidens")
        private Integer maidens;
        @SerializedName("totalRuns")
        private Integer totalRuns;
        /**
         * The annotation string, not the field name, decides the JSON key, so the field can be
         * renamed but the string cannot change.
         */
        @SerializedName("totalWictkets")
        private Integer totalWictkets;
        /**
         * er is a Float read as sent; nothing here computes it from runs and overs.
         */
        @SerializedName("er")
        private Float er;
        public String getName() { return name; }
        public Float getTotalOver() { return totalOver; }
        public Integer getMaidens() { return maidens; }
        public Integer getTotalRuns() { return totalRuns; }
        public Integer getTotalWictkets() { return totalWictkets; }
        public Float getEr() { return er; }
    }

    public static class FallOfWicket implements Serializable {
        /**
         * wicket, score and overs come as separate keys; score is an Integer, overs text.
         */
        @SerializedName("wicket")
        private Integer wicket;
        @SerializedName("name")
        private String name;
        @SerializedName("score")
        private Integer score;
        @SerializedName("overs")
        private String overs;
        public Integer getWicket() { return wicket; }
        public String getName() { return name; }
        public Integer getScore() { return score; }
        public String getOvers() { return overs; }
    }
}
