/*
 * Builds a fresh two-over, three-a-side match in the app's Room database before each test. Each
 * test records balls through CricketMatchScoringUtils as the scoring screen would, then reads the
 * state back through getMatchDetail and the helper queries. The tests cover extras and over
 * length, strike rotation and undo, the end of an innings, run rates, DLS targets and the bowler's
 * credit for wickets.
 */
package com.garbeza.upca.utils.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garbeza.upca.RoomDB.room.GarbezaDatabase;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.livescore.model.BallState;
import com.garbeza.upca.livescore.model.LiveMatch;
import com.garbeza.upca.model2.BatterStats;
import com.garbeza.upca.model2.InningSummary;
import com.garbeza.upca.model2.MatchInfo;
import com.garbeza.upca.models.response.ball.BallResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scoring rules, on a match kept in the app's database as the scoring screen records it. */
@RunWith(RobolectricTestRunner.class)
public class CricketMatchScoringUtilsTest {
    private static final int MATCH = 1, BOWLER = 201;
    private GarbezaDatabase db;

    @Before
    public void match() {
        db = AppApplication.getDatabase();
        // The database is the app-wide one, so without this, rows left by an earlier test would
        // change every count.
        db.clearAllTables();
        MatchInfo match = new MatchInfo();
        match.setMatchId(MATCH);
        match.setTeamOneName("One");
        match.setTeamTwoName("Two");
        match.setOvers(2);
        // Three players a side means two wickets end an innings, which the all-out test relies on.
        match.setPlayersCount(3);
        match.setMatchType(1);
        db.matchInfoDao().insert(match);
        for (int i = 1; i <= 2; i++) {
            InningSummary inning = new InningSummary();
            inning.setMatchId(MATCH);
            inning.setInningNumber(i);
            inning.setBattingTeamNumber(i);
            inning.setTotalOvers("2");
            db.inningSummaryDao().insert(inning);
            // Each inning gets two batters: inning*100+1 on strike and inning*100+2 off it, so 101
            // and 102 in the first inning and 201 and 202 in the second.
            batter(i, i * 100 + 1, 1);
            batter(i, i * 100 + 2, 0);
        }
    }

    private void batter(int inning, int player, int onStrike) {
        BatterStats row = new BatterStats();
        row.setMatchId(MATCH);
        row.setMatchInningId(inning);
        row.setPlayerId(player);
        row.setOnStrikeStatus(onStrike);
        db.battingScoreDao().insertPlayerScore(row);
    }

    private static BallState ball(int inning, int runs, String extra) {
        return ball(inning, runs, extra, -1, 0);
    }

    /**
     * A wicket of -1 means no wicket; next is the incoming batter's id, or 0 when no one comes in.
     */
    private static BallState ball(int inning, int runs, String extra, int wicket, int next) {
        return CricketMatchScoringUtils.recordBall(MATCH, inning, 0, wicket, 0, 0, runs, 0, 0, BOWLER, 0, extra, 0, 0, 0, 0, next, 0, 0, null);
    }

    private static int striker(int inning) {
        // The first batsman listed is taken as the striker, and the strike tests depend on that
        // order.
        return CricketMatchScoringUtils.getMatchDetail(MATCH, inning).getBatsmen().get(0).getPlayerId();
    }

    @Test
    public void wideAndNoBallAreBowledAgainAndByesCountAsBalls() {
        for (int i = 0; i < 4; i++) assertFalse(ball(1, 0, "fine").isOverEnd());
        ball(1, 0, "wide");
        ball(1, 2, "no-ball");
        assertTrue("a free hit follows the no-ball", CricketMatchScoringUtils.isLimitedDismissal(MATCH, 1));
        assertFalse(ball(1, 1, "bye").isOverEnd());
        assertFalse(CricketMatchScoringUtils.isLimitedDismissal(MATCH, 1));
        // The legal balls are the four dots, the bye and this dot, six in all, so the wide and the
        // no-ball did not count as balls.
        assertTrue(ball(1, 0, "fine").isOverEnd());

        LiveMatch detail = CricketMatchScoringUtils.getMatchDetail(MATCH, 1);
        assertEquals("1.0", detail.getScores().getOvers());
        // The total of 5 is wide 1, no-ball 1 plus its 2 runs, and bye 1. The 3 extras below are
        // the wide, the no-ball and the bye, since the 2 off the no-ball are runs.
        assertEquals("5", detail.getScores().getTotalRuns());
        assertEquals(5, CricketMatchScoringUtils.getOverRuns(MATCH, 1, CricketMatchScoringUtils.getCurrentOverIndex(MATCH, 1)));
        assertEquals(3, CricketMatchScoringUtils.getOverExtras(MATCH, 1, 1));
    }

    @Test
    public void strikeChangesOnOddRunsAndAtOverEndAndUndoPutsItBack() {
        ball(1, 1, "fine");
        assertEquals(102, striker(1));
        CricketMatchScoringUtils.editLastBall(MATCH, 1);
        // The undo restores both the striker and the ball count.
        assertEquals(101, striker(1));
        assertEquals("0.0", CricketMatchScoringUtils.getMatchDetail(MATCH, 1).getScores().getOvers());

        ball(1, 4, "fine");
        assertEquals(101, striker(1));
        ball(1, 1, "wide");
        // The one run on a wide is actually run, so the batters cross.
        assertEquals(102, striker(1));
        // Leg-byes with no runs are still legal balls: the four and these make five, so the next
        // single is the over's sixth ball.
        for (int i = 0; i < 4; i++) ball(1, 0, "leg-bye");
        ball(1, 1, "fine");
        assertEquals("the single crosses them, the over's end crosses them back", 102, striker(1));
    }

    @Test
    public void inningsEndsAllOutOrOversDoneOrTargetPassed() {
        // A wicket with a batter coming in gives result code 1; with no one left, the second
        // wicket is all out and gives code 2.
        assertEquals("1", ball(1, 0, "fine", 1, 103).getResultCode());
        BallState allOut = ball(1, 0, "fine", 1, 0);
        assertTrue(allOut.isComplete());
        assertEquals("2", allOut.getResultCode());
        CricketMatchScoringUtils.endInning(MATCH);

        for (int i = 0; i < 11; i++) assertFalse(ball(2, 0, "fine").isOverComplete());
        assertTrue("two overs bowled", ball(2, 0, "fine").isOverComplete());
        // The last dot is undone so the chase can be won on the final ball: 1 run beats the first
        // innings' 0.
        CricketMatchScoringUtils.editLastBall(MATCH, 2);
        BallState won = ball(2, 1, "fine");
        assertEquals("2", won.getResultCode());
        BallResult result = CricketMatchScoringUtils.checkInningEnd(0, 1, MATCH, 2, 1, 0);
        assertEquals("1", result.getMatchCompleted());
        // No wicket fell in the chase, so both of the side's two wickets remain.
        assertEquals("Two won by 2 wickets", result.getResultText());
    }

    @Test
    public void runRateAndRequiredRateCountBallsAsSixthsOfAnOver() {
        for (int i = 0; i < 12; i++) ball(1, 1, "fine");
        CricketMatchScoringUtils.endInning(MATCH);
        ball(2, 4, "fine");
        ball(2, 2, "fine");
        ball(2, 0, "fine");
        LiveMatch detail = CricketMatchScoringUtils.getMatchDetail(MATCH, 2);
        // Twelve singles give 12 runs, so the target is 13.
        assertEquals("13", detail.getMatchTarget());
        // 6 runs in 3 balls, half an over, make 12.00 per over.
        assertEquals("12.00", detail.getTeams().getRunRateTeamB());
        // 13 minus 6 leaves 7 runs from the 9 balls left of 12: 7 divided by 1.5 overs is 4.666,
        // shown as "4.67".
        assertEquals("7 runs from 9 balls", "4.67", detail.getRr());
    }

    @Test
    public void dlsTargetShrinksWhenTheChaseLosesOvers() {
        ball(1, 6, "fine");
        CricketMatchScoringUtils.endInning(MATCH);
        MatchInfo match = db.matchInfoDao().getMatch(MATCH);
        // Raised to 20 overs so that the chase can later be cut to 10.
        match.setOvers(20);
        db.matchInfoDao().update(match);
        CricketMatchScoringUtils.saveOverChange(MATCH, 0, 2, "20", "4", 0, 0);
        assertEquals("same overs, same resources", "7", CricketMatchScoringUtils.getDlsTarget(MATCH));

        CricketMatchScoringUtils.saveSecondInningsOverChange(MATCH, 1, 2, "10", "2", 1, 0);
        // Cutting the chase switches DLS on, status 1, and the match detail then shows the revised
        // target.
        assertEquals(1, CricketMatchScoringUtils.getDlsStatus(MATCH));
        assertEquals("6 x R(10 overs) / R(20 overs) + 1", "4", CricketMatchScoringUtils.getDlsTarget(MATCH));
        assertEquals("4", CricketMatchScoringUtils.getMatchDetail(MATCH, 2).getMatchTarget());
    }

    @Test
    public void aRunOutIsNotTheBowlersWicketAndAPickedBowlerBowlsTheNextBall() {
        // Wicket type 9, with a run taken and 103 coming in, is the run out; type 1 is bowled and
        // brings no one in, which ends the innings at two wickets.
        ball(1, 1, "fine", 9, 103);
        ball(1, 0, "fine", 1, 0);
        assertEquals("the bowled one only", Integer.valueOf(1), CricketMatchScoringUtils.getMatchDetail(MATCH, 1).getBowlers().get(0).getStats().getTotalWictkets());
        CricketMatchScoringUtils.changeBowler(MATCH, 1, 202);
        // The picked bowler is expected first in the bowler list, ready for the next ball.
        assertEquals(Integer.valueOf(202), CricketMatchScoringUtils.getMatchDetail(MATCH, 1).getBowlers().get(0).getPlayerId());
    }
}
