/*
 * Tracks each match's sync state in a static in-memory map and drives uploads and local cleanup
 * around it. A sync round calls prepareSync first, so matches marked busy in the last round are
 * tried again by syncMatch. markBusy holds a match back until the next prepareSync. The map is
 * guarded by the class lock, but database and WorkManager calls run outside it. The map lives only
 * as long as the process.
 */
package com.garbeza.upca.utils.scoring;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.garbeza.upca.RoomDB.room.GarbezaDatabase;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.model2.MatchInfo;
import com.garbeza.upca.services.MatchUploadWorkManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Where each match scored on this device stands with the server: scored online, being synced, or
 * waiting because the server said it is busy. Syncing runs MatchUploadWorkManager, one unique work
 * per match, with the match id as its MATCH_ID.
 */
public class MatchModeUtils {

    static final int ONLINE = 1, SYNCING = 2, BUSY = 3;

    private static final Map<Integer, Integer> modes = new HashMap<>();

    private static GarbezaDatabase db() {
        return AppApplication.getDatabase();
    }

    /**
     * A match with no entry gives 0, which is none of the three modes, so syncMatch treats it as
     * not busy and sends it.
     */
    private static synchronized int getMode(int matchId) {
        Integer mode = modes.get(matchId);
        return mode == null ? 0 : mode;
    }

    /** A new sync round: matches held back as busy may be sent again. */
    public static synchronized void prepareSync() {
        modes.values().removeIf(mode -> mode == BUSY);
    }

    /** Sends the match's stored events unless the server asked to wait. */
    public static void syncMatch(int matchId) {
        // The mode is read under the lock, but the lock is released before scheduling, so a
        // markBusy in between does not stop this send.
        if (getMode(matchId) != BUSY) scheduleSync(matchId);
    }

    public static void scheduleSync(int matchId) {
        openMatch(AppApplication.getInstance(), matchId);
    }

    /** Queues the upload of the match's events for when the network is there. */
    public static void openMatch(Context context, int matchId) {
        // The mode becomes SYNCING even when the enqueue below is ignored because work for this
        // match already exists.
        synchronized (MatchModeUtils.class) {
            modes.put(matchId, SYNCING);
        }
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MatchUploadWorkManager.class)
                .setInputData(new Data.Builder().putString("MATCH_ID", String.valueOf(matchId)).build())
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        // With KEEP, a second call for match 5 while "match_sync_5" is still pending or running
        // drops the new request, so repeated calls never queue duplicate uploads.
        WorkManager.getInstance(context).enqueueUniqueWork("match_sync_" + matchId, ExistingWorkPolicy.KEEP, request);
    }

    public static synchronized void markBusy(int matchId) {
        modes.put(matchId, BUSY);
    }

    public static synchronized void clearAllMatchModes() {
        modes.clear();
    }

    /**
     * Forgets the match's mode; when its match row is gone too, its balls, batting rows and events
     * go with it.
     */
    public static void clearMatchMode(int matchId) {
        synchronized (MatchModeUtils.class) {
            modes.remove(matchId);
        }
        // Child rows are deleted only when the match row no longer exists; while it exists, only
        // the mode is forgotten.
        if (db().matchInfoDao().getMatch(matchId) == null) {
            db().ballDao().deleteByMatchId(matchId);
            db().battingScoreDao().deleteByMatchId(matchId);
            db().cricketMatchEventDao().deleteMatch(matchId);
        }
    }

    /** Keeps who won the toss and what they chose ("Bat" or "Bowl"), and queues it for the server. */
    public static void saveTossResult(int matchId, int winningTeamId, String decision) {
        MatchInfo match = db().matchInfoDao().getMatch(matchId);
        // With no match row, nothing is saved and no toss event is recorded.
        if (match == null) return;
        match.setTossWonByTeamId(winningTeamId);
        match.setElectedTo(decision);
        db().matchInfoDao().update(match);
        CricketMatchScoringUtils.recordEvent(matchId, 1, "toss", CricketMatchScoringUtils.json("toss_won_by", winningTeamId,
                "elected_to", decision));
    }

    /** The server now scores this match: it is no longer an offline match here. */
    public static void markMatchOnline(int matchId) {
        synchronized (MatchModeUtils.class) {
            // The mode becomes ONLINE even when the match row is missing and the flag below is
            // never written.
            modes.put(matchId, ONLINE);
        }
        MatchInfo match = db().matchInfoDao().getMatch(matchId);
        if (match == null) return;
        match.setOnlineMatch(true);
        db().matchInfoDao().update(match);
    }
}
