/*
 * Gson-mapped reply for a player statistics list: a numeric status and message wrap a list of
 * FvpListItem rows. Each row combines identifiers (tournament, match, team, player, user), display
 * fields (names, images, initials) and cricket figures for batting, bowling and fielding. Nearly
 * every statistic, including rank and the point totals, arrives as a String, so the class does no
 * arithmetic and any sum or sort needs parsing first. Most fields have a setter, so rows can be
 * adjusted after parsing.
 */
package com.garbeza.upca.models.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class FvpListResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    /**
     * Null when the data key is absent, while an empty JSON array gives an empty list, so callers
     * must handle both.
     */
    @SerializedName("data")
    private List<FvpListItem> data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<FvpListItem> getData() { return data; }

    public static class FvpListItem implements Serializable {
        /**
         * The first three fields are fixed after parsing: tournamentId, userId and playerStatsId
         * have getters but no setters.
         */
        @SerializedName("tournament_id")
        private Integer tournamentId;
        @SerializedName("user_id")
        private Integer userId;
        /**
         * player_stats_id is a String while the other identifiers are Integers, so it cannot be
         * compared with them without conversion.
         */
        @SerializedName("player_stats_id")
        private String playerStatsId;
        /**
         * The Integer ids here stay null when their keys are missing, so unboxing one into an int
         * throws NullPointerException.
         */
        @SerializedName("id")
        private Integer id;
        @SerializedName("match_id")
        private Integer matchId;
        @SerializedName("team_id")
        private Integer teamId;
        @SerializedName("player_id")
        private Integer playerId;
        @SerializedName("player_name")
        private String playerName;
        @SerializedName("player_image")
        private String playerImage;
        @SerializedName("team_name")
        private String teamName;
        @SerializedName("role")
        private String role;
        /**
         * Point fields are strings; a total such as "42" must be parsed before it can be added or
         * compared, and a value like "12.5" would need a decimal parse rather than
         * Integer.parseInt.
         */
        @SerializedName("batting_points")
        private String battingPoints;
        @SerializedName("total_points")
        private String totalPoints;
        @SerializedName("stumpings")
        private String stumpings;
        @SerializedName("bowling_points")
        private String bowlingPoints;
        @SerializedName("fielding_points")
        private String fieldingPoints;
        @SerializedName("catches")
        private String catches;
        @SerializedName("run_outs")
        private String runOuts;
        @SerializedName("fours")
        private String fours;
        /**
         * rank is a String too, so sorting rows by it as text puts "10" before "2"; numeric order
         * needs each value parsed.
         */
        @SerializedName("rank")
        private String rank;
        @SerializedName("sixes")
        private String sixes;
        @SerializedName("runs")
        private String runs;
        /**
         * The batting figures are stored verbatim as text; the class derives nothing from runs and
         * balls, so a strike rate is whatever string the server sent.
         */
        @SerializedName("strike_rate")
        private String strikeRate;
        /**
         * overs stays text as well; in cricket notation "3.4" means three overs and four balls, so
         * adding such values as decimal numbers gives wrong totals.
         */
        @SerializedName("overs")
        private String overs;
        @SerializedName("runs_conceded")
        private String runsConceded;
        @SerializedName("wickets")
        private String wickets;
        @SerializedName("economy")
        private String economy;
        @SerializedName("maidens")
        private String maidens;
        @SerializedName("balls")
        private String balls;
        @SerializedName("team_short_name")
        private String teamShortName;
        /**
         * name sits beside playerName, firstName and lastName; each is kept as sent and no
         * combined name is built from them.
         */
        @SerializedName("name")
        private String name;
        /**
         * fvp, pointTableLost, bowling and pointTableTied are raw strings with a getter and setter
         * each and no handling of their own.
         */
        @SerializedName("fvp")
        private String fvp;
        @SerializedName("point_table_lost")
        private String pointTableLost;
        @SerializedName("bowling")
        private String bowling;
        @SerializedName("point_table_tied")
        private String pointTableTied;
        @SerializedName("image")
        private String image;
        @SerializedName("first_name")
        private String firstName;
        @SerializedName("last_name")
        private String lastName;
        /**
         * avatarText is the only display field with a getter and no setter, so it cannot be
         * changed after parsing.
         */
        @SerializedName("avatar_text")
        private String avatarText;
        /**
         * initials is a separate key from avatar_text; both are kept as sent, and nothing derives
         * one from the other or from the names.
         */
        @SerializedName("initials")
        private String initials;
        /**
         * Getters return the stored value as is, so every boxed Integer or String may be null.
         */
        public Integer getTournamentId() { return tournamentId; }
        public Integer getUserId() { return userId; }
        public String getPlayerStatsId() { return playerStatsId; }
        public Integer getId() { return id; }
        /**
         * Each setter overwrites one field on this parsed row only; the list and the other rows
         * are left as they were.
         */
        public void setId(Integer id) { this.id = id; }
        public Integer getMatchId() { return matchId; }
        public void setMatchId(Integer matchId) { this.matchId = matchId; }
        public Integer getTeamId() { return teamId; }
        public void setTeamId(Integer teamId) { this.teamId = teamId; }
        public Integer getPlayerId() { return playerId; }
        public void setPlayerId(Integer playerId) { this.playerId = playerId; }
        public String getPlayerName() { return playerName; }
        public void setPlayerName(String playerName) { this.playerName = playerName; }
        public String getPlayerImage() { return playerImage; }
        public void setPlayerImage(String playerImage) { this.playerImage = playerImage; }
        public String getTeamName() { return teamName; }
        public void setTeamName(String teamName) { this.teamName = teamName; }
        public String getRole() { return role; }
        public void setRole(String role) { this.role = role; }
        public String getBattingPoints() { return battingPoints; }
        public void setBattingPoints(String battingPoints) { this.battingPoints = battingPoints; }
        public String getTotalPoints() { return totalPoints; }
        public void setTotalPoints(String totalPoints) { this.totalPoints = totalPoints; }
        public String getStumpings() { return stumpings; }
        public void setStumpings(String stumpings) { this.stumpings = stumpings; }
        public String getBowlingPoints() { return bowlingPoints; }
        public void setBowlingPoints(String bowlingPoints) { this.bowlingPoints = bowlingPoints; }
        public String getFieldingPoints() { return fieldingPoints; }
        public void setFieldingPoints(String fieldingPoints) { this.fieldingPoints = fieldingPoints; }
        public String getCatches() { return catches; }
        public void setCatches(String catches) { this.catches = catches; }
        public String getRunOuts() { return runOuts; }
        public void setRunOuts(String runOuts) { this.runOuts = runOuts; }
        public String getFours() { return fours; }
        public void setFours(String fours) { this.fours = fours; }
        public String getRank() { return rank; }
        public void setRank(String rank) { this.rank = rank; }
        public String getSixes() { return sixes; }
        public void setSixes(String sixes) { this.sixes = sixes; }
        public String getRuns() { return runs; }
        public void setRuns(String runs) { this.runs = runs; }
        public String getStrikeRate() { return strikeRate; }
        public void setStrikeRate(String strikeRate) { this.strikeRate = strikeRate; }
        public String getOvers() { return overs; }
        public void setOvers(String overs) { this.overs = overs; }
        public String getRunsConceded() { return runsConceded; }
        public void setRunsConceded(String runsConceded) { this.runsConceded = runsConceded; }
        public String getWickets() { return wickets; }
        public void setWickets(String wickets) { this.wickets = wickets; }
        public String getEconomy() { return economy; }
        public void setEconomy(String economy) { this.economy = economy; }
        public String getMaidens() { return maidens; }
        public void setMaidens(String maidens) { this.maidens = maidens; }
        public String getBalls() { return balls; }
        public void setBalls(String balls) { this.balls = balls; }
        public String getTeamShortName() { return teamShortName; }
        public void setTeamShortName(String teamShortName) { this.teamShortName = teamShortName; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getFvp() { return fvp; }
        public void setFvp(String fvp) { this.fvp = fvp; }
        public String getPointTableLost() { return pointTableLost; }
        public void setPointTableLost(String pointTableLost) { this.pointTableLost = pointTableLost; }
        public String getBowling() { return bowling; }
        public void setBowling(String bowling) { this.bowling = bowling; }
        public String getPointTableTied() { return pointTableTied; }
        public void setPointTableTied(String pointTableTied) { this.pointTableTied = pointTableTied; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public String getFirstName() { return firstName; }
        public void setFirstName(String firstName) { this.firstName = firstName; }
        public String getLastName() { return lastName; }
        public void setLastName(String lastName) { this.lastName = lastName; }
        public String getAvatarText() { return avatarText; }
        /**
         * Returns initials with no fallback; if the key was missing the result is null even when
         * firstName and lastName are set.
         */
        public String getInitials() { return initials; }
        public void setInitials(String initials) { this.initials = initials; }
    }
}
