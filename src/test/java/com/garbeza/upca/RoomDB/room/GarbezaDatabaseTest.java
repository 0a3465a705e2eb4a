/*
 * Writes rows through each Room DAO and reads them back with the same queries the app scores and
 * syncs with. Each test gets a database opened in open() and closed in close(). The ball, batter
 * and event helpers pin every row to match 7 and, where the entity has one, inning 1, so every
 * query below filters on those ids. The tests check the "last" rows, sums and counts, strike
 * swaps, sync progress and the type converters' round trips.
 */
package com.garbeza.upca.RoomDB.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.garbeza.upca.batting.dao.BallDao;
import com.garbeza.upca.batting.dao.BattingScoreDao;
import com.garbeza.upca.batting.dao.BattingScoreDaoImpl;
import com.garbeza.upca.batting.dao.CricketBallDaoImpl;
import com.garbeza.upca.batting.dao.CricketMatchEventDao;
import com.garbeza.upca.model2.BallDelivery;
import com.garbeza.upca.model2.BatterStats;
import com.garbeza.upca.model2.MatchEvent;
import com.garbeza.upca.model2.PostUpload;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The database as AppApplication.getDatabase() builds it, through the DAOs the app calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GarbezaDatabaseTest {
    /**
     * Opened before each test and closed after it; every DAO in a test is taken from this one
     * instance, so they all see the same tables.
     */
    private GarbezaDatabase database;

    @Before
    public void open() {
        // A named database file is used rather than an in-memory one.
        RoomDatabase.Builder builder = Room.databaseBuilder(RuntimeEnvironment.getApplication(), GarbezaDatabase.class, "GarbezaDatabase");
        // Room rejects queries on the main thread otherwise, and Robolectric runs the test body on
        // that thread.
        builder.allowMainThreadQueries();
        // A schema version mismatch drops and recreates the tables instead of failing the build.
        builder.fallbackToDestructiveMigration();
        database = (GarbezaDatabase) builder.build();
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * Only over, ball number, runs and extras vary. Batsman 11 and non-striker 12 are fixed, which
     * the batsman query below relies on.
     */
    private static BallDelivery ball(int over, int number, int runs, String extraType, int extras) {
        BallDelivery ball = new BallDelivery();
        ball.setMatchId(7);
        ball.setMatchInningId(1);
        ball.setOverId(over);
        ball.setBallNumber(number);
        ball.setRuns(runs);
        ball.setExtraType(extraType);
        ball.setExtras(extras);
        ball.setBatsman(11);
        ball.setNonStriker(12);
        return ball;
    }

    @Test
    public void ballsAreReadBackByTheScoringQueries() {
        BallDao balls = database.ballDao();
        assertTrue(balls instanceof CricketBallDaoImpl);
        // Over 1 gets three balls: a four, a wide with 0 runs and 1 extra, and a no-ball with 1
        // run and 1 extra.
        balls.insert(ball(1, 1, 4, "", 0));
        balls.insert(ball(1, 2, 0, "wide", 1));
        balls.insert(ball(1, 3, 1, "no-ball", 1));

        assertEquals(3, balls.getBallsInOver(7, 1, 1).size());
        assertEquals(3, balls.getLastBall(7, 1).getBallNumber());
        assertEquals("wide", balls.getSecondLastBall(7, 1).getExtraType());
        // The over's sum is expected to be 3 here.
        assertEquals(3, balls.sumRunsInOver(7, 1, 1));
        assertEquals(1, balls.countExtrasOfType(7, 1, "wide"));
        // Player 12 is only ever the non-striker, yet all three balls are expected back.
        assertEquals(3, balls.getBallsWithBatsman(7, 1, 12).size());

        BallDelivery last = balls.getLastBall(7, 1);
        last.setRuns(2);
        // Raising ball 3 from 1 run to 2 moves the over's sum from 3 to 4, so the sum follows the
        // stored runs of each ball.
        balls.update(last);
        assertEquals(4, balls.sumRunsInOver(7, 1, 1));
        balls.delete(last);
        // Once ball 3 is removed, the wide, ball 2, becomes the last ball.
        assertEquals(2, balls.getLastBall(7, 1).getBallNumber());
        balls.deleteByMatchId(7);
        // When no row matches, getLastBall gives null rather than throwing.
        assertNull(balls.getLastBall(7, 1));
    }

    /**
     * Status values as used here: 1 means on strike, 0 means not on strike, and 3 marks the batter
     * out.
     */
    private static BatterStats batter(int playerId, int onStrikeStatus) {
        BatterStats batter = new BatterStats();
        batter.setMatchId(7);
        batter.setMatchInningId(1);
        batter.setPlayerId(playerId);
        batter.setPlayerName("Player " + playerId);
        batter.setOnStrikeStatus(onStrikeStatus);
        return batter;
    }

    @Test
    public void battingRowsFollowTheStrike() {
        BattingScoreDao batting = database.battingScoreDao();
        assertTrue(batting instanceof BattingScoreDaoImpl);
        batting.insertPlayerScore(batter(11, 1));
        batting.insertPlayerScore(batter(12, 0));

        assertEquals(11, batting.getStrikerScore(7, 1).getPlayerId());
        // Swaps the strike in two calls. Player 11 leaves strike before player 12 takes it, so the
        // strike is never held by two batters at once.
        batting.setNonStriker(7, 1, 11);
        batting.setStriker(7, 1, 12);
        assertEquals(12, batting.getStrikerScore(7, 1).getPlayerId());
        assertEquals(11, batting.getNonStriker(7, 1).getPlayerId());

        BatterStats out = batting.getPlayerScore(7, 1, 11);
        out.setOnStrikeStatus(3);
        out.setTotalRuns(23);
        // The return value is the number of rows changed, and exactly one row matches player 11.
        assertEquals(1, batting.updatePlayerScore(out));
        assertEquals(23, batting.getOutBatsmen(7, 1).get(0).getTotalRuns());
        // With 11 out, only player 12 remains active.
        assertEquals(1, batting.getActiveBatsmen(7, 1).size());
        // Player ids come back in insertion order.
        assertEquals(Arrays.asList(11, 12), batting.getPlayerIds(7, 1));
    }

    private static MatchEvent event(String type) {
        MatchEvent event = new MatchEvent();
        event.setMatchId(7);
        event.setEventType(type);
        event.setJson("{}");
        return event;
    }

    @Test
    public void eventsAreSyncedInOrder() {
        CricketMatchEventDao events = database.cricketMatchEventDao();
        // One toss event and two ball events, in that order, all for match 7.
        events.insert(event("toss"));
        events.insert(event("ball"));
        events.insert(event("ball"));

        // A fresh DAO call reads the same tables as events.
        List<MatchEvent> pending = database.cricketMatchEventDao().getPendingEvents(7);
        assertEquals(3, pending.size());
        // Marks the second event as the last synced one, so only the third is left in the unsynced
        // batch.
        events.updateLastSynced(7, pending.get(1).getEventId());
        assertEquals(1, events.getUnsyncedBatch(7).size());
        // Marking sync progress removes nothing from the match's events.
        assertEquals(3, events.getMatchEvents(7).size());

        events.updateScoring(7, "{\"runs\":4}");
        // updateScoring's JSON is expected on the latest event, which is the last ball event
        // inserted.
        MatchEvent latest = events.getLatestEvent(7);
        assertEquals("{\"runs\":4}", latest.getScoring());
        assertEquals("ball", events.getEvent(7, latest.getEventId()).getEventType());
        events.deleteMatch(7);
        assertTrue(events.getMatchEvents(7).isEmpty());
    }

    @Test
    public void convertersRoundTrip() {
        // A Date and a List<Integer> are stored through Converters and read back equal. An unset
        // Date stays null, and an empty list survives the string round trip as an empty list.
        PostUpload post = new PostUpload();
        post.setProcessUid("p1");
        post.setPostCreatedTime(new Date(1700000000000L));
        post.setTaggedUserIds(new ArrayList<>(Arrays.asList(3, 5)));
        database.uploadDao().insert(post);

        PostUpload read = database.uploadDao().getAll().get(0);
        assertEquals(new Date(1700000000000L), read.getPostCreatedTime());
        assertEquals(Arrays.asList(3, 5), read.getTaggedUserIds());
        assertNull(read.getPostUpdatedTime());
        assertEquals(new ArrayList<Integer>(), Converters.toIntegerList(Converters.fromIntegerList(new ArrayList<>())));
    }
}
