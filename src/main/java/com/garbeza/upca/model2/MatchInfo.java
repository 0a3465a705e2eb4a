/*
 * Room entity holding one match's header and state: both teams' ids, names, short names and
 * images, toss and election, venue, start time, over and player limits, result and man of the
 * match, pause, free-hit, super-over and DLS fields, sync and offline values, and umpire names.
 * Apart from setOfflineMatch and setOnlineMatch, every method stores or returns one field
 * unchanged. Fields without initialisers read 0, false or null until set; is_dls, isendinning,
 * issuperover and similar values are ints, while only freehit and matchpause are booleans.
 */
package com.garbeza.upca.model2;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * With no tableName given, Room names the table after the class, MatchInfo, and each column after
 * its field.
 */
@Entity
public class MatchInfo {
    /**
     * dlsr1 and dlsr2 are floats with no initialiser, so they read 0.0 until setDlsR1 or setDlsR2
     * is called; float storage makes exact equality checks on them fragile.
     */
    private float dlsr1;
    private float dlsr2;
    private String electedTo;
    /**
     * is_match_end is an int, not a boolean, so it is read as a number, and any int value is
     * accepted.
     */
    private int is_match_end;
    private int manOfMatchId;
    private String manOfMatchName;
    private String matchCoverImage;
    /**
     * matchId is the primary key without autoGenerate, so each instance must be given its id
     * before insert, and two instances with the same matchId address the same row.
     */
    @PrimaryKey
    private int matchId;
    private String matchLogoImage;
    /**
     * matchStartDateAndTime is kept as a raw String; nothing here parses or validates its format.
     */
    private String matchStartDateAndTime;
    private int matchType;
    private String matchTypeName;
    private String matchpausereason;
    private String name;
    /**
     * overLimit and overs are separate ints with no link between them; setting one leaves the
     * other unchanged.
     */
    private int overLimit;
    private int overs;
    private int playersCount;
    private String resultstatus;
    private int syncStatus;
    /**
     * Team one and team two each have an id, name and image, while the short names use A and B;
     * nothing here checks that an id matches its name.
     */
    private int teamOneId;
    private String teamOneImage;
    private String teamOneName;
    private int teamTwoId;
    private String teamTwoImage;
    private String teamTwoName;
    /**
     * tossWonByTeamId is a plain int; no check ties it to teamOneId or teamTwoId.
     */
    private int tossWonByTeamId;
    private int tournamentId;
    private String venue;
    /**
     * The explicit initialisers from here down give a new instance known values; for ints they
     * match Java's default, but for the Integer fields they keep the value from starting as null.
     */
    private int isendinning = 0;
    /**
     * These Integer fields start at 0, yet their setters accept null, after which the getters
     * return null and unboxing into an int throws NullPointerException.
     */
    private Integer parent_match_id = 0;
    private Integer superover_winnerteam = 0;
    private Integer superover_status = 0;
    /**
     * is_dls, issuperover, is_dls_notused and abundent_state are independent ints; setting one
     * never changes another, so no combination is prevented.
     */
    private int is_dls = 0;
    private int dls_over = 0;
    private int issuperover = 0;
    private int previous_dls_over = 0;
    private int is_dls_notused = 0;
    /**
     * dls_target is an int, so any target held here is a whole number.
     */
    private int dls_target = 0;
    private int abundent_state = 0;
    private boolean freehit = false;
    private int wonbyruns = 0;
    private boolean matchpause = false;
    private Integer istournamentmatch = 0;
    /**
     * secondinningdlscount and firstInningDlsCount mirror same-named fields in DlsState; neither
     * class copies values to the other.
     */
    private int secondinningdlscount = 0;
    private int firstInningDlsCount = 0;
    /**
     * superOverMatchId has no initialiser, so unlike the other Integer fields it starts as null,
     * and getSuperOverMatchId returns null until a value is set.
     */
    private Integer superOverMatchId;
    private int superOverStage;
    private int superOverTossWinner;
    private int tieStatus;
    /**
     * isOffline is written by setIsOffline with any int and by setOfflineMatch and setOnlineMatch
     * with only 0 or 1; whichever call runs last decides what getIsOffline returns.
     */
    private int isOffline;
    private int isScorer;
    private int matchStatus;
    private int userId;
    /**
     * ballsPerOver starts at 0, so until it is set a product such as overs times ballsPerOver
     * gives 0, not 120 for 20 overs of 6 balls.
     */
    private int ballsPerOver;
    private int oversPerBowler;
    private int powerplayOvers;
    private String teamAShortName;
    private String teamBShortName;
    /**
     * Umpire names are plain strings that read null until set.
     */
    private String firstUmpire;
    private String secondUmpire;


    public int getPlayersCount() {
        return this.playersCount;
    }

    public int getPreviousDlsOver() {
        return this.previous_dls_over;
    }

    public String getResultStatus() {
        return this.resultstatus;
    }

    public int getSecondInningDlsCount() {
        return this.secondinningdlscount;
    }

    public Integer getSuperOverStatus() {
        return this.superover_status;
    }

    public Integer getSuperOverWinnerTeam() {
        return this.superover_winnerteam;
    }

    public int getSyncStatus() {
        return this.syncStatus;
    }

    public int getTeamOneId() {
        return this.teamOneId;
    }

    public String getTeamOneImage() {
        return this.teamOneImage;
    }

    public String getTeamOneName() {
        return this.teamOneName;
    }

    public int getTeamTwoId() {
        return this.teamTwoId;
    }

    public String getTeamTwoImage() {
        return this.teamTwoImage;
    }

    public String getTeamTwoName() {
        return this.teamTwoName;
    }

    public int getTossWonByTeamId() {
        return this.tossWonByTeamId;
    }

    public int getTournamentId() {
        return this.tournamentId;
    }

    public String getVenue() {
        return this.venue;
    }

    public int getWonByRuns() {
        return this.wonbyruns;
    }

    /**
     * freehit and matchpause use is-prefixed getters because they are booleans, unlike the
     * int-valued fields around them.
     */
    public boolean isFreeHit() {
        return this.freehit;
    }

    public boolean isMatchPause() {
        return this.matchpause;
    }

    /**
     * Accepts null because the field is a boxed Integer; getIsTournamentMatch then returns null.
     */
    public void setIsTournamentMatch(Integer num) {
        this.istournamentmatch = num;
    }

    public void setDlsR2(float f) {
        this.dlsr2 = f;
    }

    public int getDlsTarget() {
        return this.dls_target;
    }

    public void setFirstInningDlsCount(int i) {
        this.firstInningDlsCount = i;
    }

    public float getDlsR2() {
        return this.dlsr2;
    }

    public void setIsDlsNotUsed(int i) {
        this.is_dls_notused = i;
    }

    public int getFirstInningDlsCount() {
        return this.firstInningDlsCount;
    }

    public void setIsEndInning(int i) {
        this.isendinning = i;
    }

    public void setIsSuperOver(int i) {
        this.issuperover = i;
    }

    public void setTeamOneImage(String str) {
        this.teamOneImage = str;
    }

    public int getIsEndInning() {
        return this.isendinning;
    }

    public int getIsSuperOver() {
        return this.issuperover;
    }

    public Integer getIsTournamentMatch() {
        return this.istournamentmatch;
    }

    public void setVenue(String str) {
        this.venue = str;
    }

    public void setOvers(int i) {
        this.overs = i;
    }

    public void setPlayersCount(int i) {
        this.playersCount = i;
    }

    public void setPreviousDlsOver(int i) {
        this.previous_dls_over = i;
    }

    public void setSecondInningDlsCount(int i) {
        this.secondinningdlscount = i;
    }

    public String getMatchLogoImage() {
        return this.matchLogoImage;
    }

    public String getMatchStartDateAndTime() {
        return this.matchStartDateAndTime;
    }

    public int getMatchType() {
        return this.matchType;
    }

    public String getMatchTypeName() {
        return this.matchTypeName;
    }

    public String getMatchPauseReason() { return this.matchpausereason; }

    public void setWonByRuns(int i) {
        this.wonbyruns = i;
    }

    public int getOverLimit() {
        return this.overLimit;
    }

    public int getOvers() {
        return this.overs;
    }

    public Integer getParentMatchId() {
        return this.parent_match_id;
    }

    public void setDlsR1(float f) {
        this.dlsr1 = f;
    }

    public int getDlsOver() {
        return this.dls_over;
    }

    public void setDlsTarget(int i) {
        this.dls_target = i;
    }

    public float getDlsR1() {
        return this.dlsr1;
    }

    public void setIsDls(int i) {
        this.is_dls = i;
    }

    public void setMatchTypeName(String str) {
        this.matchTypeName = str;
    }

    public void setMatchPauseReason(String str) {
        this.matchpausereason = str;
    }

    public int getIsDls() {
        return this.is_dls;
    }

    public int getIsDlsNotUsed() {
        return this.is_dls_notused;
    }

    public int getIsMatchEnd() {
        return this.is_match_end;
    }

    public void setTeamOneName(String str) {
        this.teamOneName = str;
    }

    public void setMatchType(int i) {
        this.matchType = i;
    }

    public void setOverLimit(int i) {
        this.overLimit = i;
    }

    public String getManOfMatchName() {
        return this.manOfMatchName;
    }

    public String getMatchCoverImage() {
        return this.matchCoverImage;
    }

    public int getMatchId() {
        return this.matchId;
    }

    public void setSyncStatus(int i) {
        this.syncStatus = i;
    }

    public void setTeamOneId(int i) {
        this.teamOneId = i;
    }

    public void setTeamTwoId(int i) {
        this.teamTwoId = i;
    }

    public void setTossWonByTeamId(int i) {
        this.tossWonByTeamId = i;
    }

    public void setTournamentId(int i) {
        this.tournamentId = i;
    }

    public String getName() {
        return this.name;
    }

    public void setFreeHit(boolean z) {
        this.freehit = z;
    }

    public void setDlsOver(int i) {
        this.dls_over = i;
    }

    public void setSuperOverStatus(Integer num) {
        this.superover_status = num;
    }

    public void setSuperOverWinnerTeam(Integer num) {
        this.superover_winnerteam = num;
    }

    public void setMatchStartDateAndTime(String str) {
        this.matchStartDateAndTime = str;
    }

    public String getElectedTo() {
        return this.electedTo;
    }

    public void setIsMatchEnd(int i) {
        this.is_match_end = i;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setResultStatus(String str) {
        this.resultstatus = str;
    }

    public void setManOfMatchId(int i) {
        this.manOfMatchId = i;
    }

    public void setMatchId(int i) {
        this.matchId = i;
    }

    public void setTeamTwoImage(String str) {
        this.teamTwoImage = str;
    }

    public void setTeamTwoName(String str) {
        this.teamTwoName = str;
    }

    public int getManOfMatchId() {
        return this.manOfMatchId;
    }

    public int getAbundentState() {
        return this.abundent_state;
    }

    public void setMatchPause(boolean z) {
        this.matchpause = z;
    }

    public void setMatchCoverImage(String str) {
        this.matchCoverImage = str;
    }

    public void setMatchLogoImage(String str) {
        this.matchLogoImage = str;
    }

    public void setAbundentState(int i) {
        this.abundent_state = i;
    }

    public void setParentMatchId(Integer num) {
        this.parent_match_id = num;
    }

    public void setElectedTo(String str) {
        this.electedTo = str;
    }

    public void setManOfMatchName(String str) {
        this.manOfMatchName = str;
    }

    public Integer getSuperOverMatchId() {
        return this.superOverMatchId;
    }

    public void setSuperOverMatchId(Integer value) {
        this.superOverMatchId = value;
    }

    public int getSuperOverStage() {
        return this.superOverStage;
    }

    public void setSuperOverStage(int value) {
        this.superOverStage = value;
    }

    public int getSuperOverTossWinner() {
        return this.superOverTossWinner;
    }

    public void setSuperOverTossWinner(int value) {
        this.superOverTossWinner = value;
    }

    public int getTieStatus() {
        return this.tieStatus;
    }

    public void setTieStatus(int value) {
        this.tieStatus = value;
    }

    public int getIsOffline() {
        return this.isOffline;
    }

    public void setIsOffline(int value) {
        this.isOffline = value;
    }

    public int getIsScorer() {
        return this.isScorer;
    }

    public void setIsScorer(int value) {
        this.isScorer = value;
    }

    public int getMatchStatus() {
        return this.matchStatus;
    }

    public void setMatchStatus(int value) {
        this.matchStatus = value;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int value) {
        this.userId = value;
    }

    public int getBallsPerOver() {
        return this.ballsPerOver;
    }

    /**
     * Takes any int, including 0 or a negative; no bound is enforced here.
     */
    public void setBallsPerOver(int value) {
        this.ballsPerOver = value;
    }

    public int getOversPerBowler() {
        return this.oversPerBowler;
    }

    public void setOversPerBowler(int value) {
        this.oversPerBowler = value;
    }

    public int getPowerplayOvers() {
        return this.powerplayOvers;
    }

    public void setPowerplayOvers(int value) {
        this.powerplayOvers = value;
    }

    public String getTeamAShortName() {
        return this.teamAShortName;
    }

    public void setTeamAShortName(String value) {
        this.teamAShortName = value;
    }

    public String getTeamBShortName() {
        return this.teamBShortName;
    }

    public void setTeamBShortName(String value) {
        this.teamBShortName = value;
    }

    public String getFirstUmpire() {
        return this.firstUmpire;
    }

    public void setFirstUmpire(String value) {
        this.firstUmpire = value;
    }

    public String getSecondUmpire() {
        return this.secondUmpire;
    }

    public void setSecondUmpire(String value) {
        this.secondUmpire = value;
    }

    /**
     * A match is scored either offline or online; both setters write the one isOffline flag.
     */
    public void setOfflineMatch(boolean offline) {
        // true stores 1 and false stores 0, so setOfflineMatch(true) makes getIsOffline return 1.
        this.isOffline = offline ? 1 : 0;
    }

    /**
     * The mapping is reversed: true stores 0 and false stores 1, so setOnlineMatch(x) leaves the
     * same state as setOfflineMatch(!x), and calling both keeps only the later value.
     */
    public void setOnlineMatch(boolean online) {
        this.isOffline = online ? 0 : 1;
    }
}
