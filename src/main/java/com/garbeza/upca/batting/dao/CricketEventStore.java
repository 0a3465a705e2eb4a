/*
 * Declares storage for per-match scoring records: ranged and single lookups by match and id,
 * inserts, and deletion of one match's records.
 */
package com.garbeza.upca.batting.dao;

import com.garbeza.upca.model2.SquadPlayer;

import java.util.List;

public interface CricketEventStore {
    List<SquadPlayer> getScoreRange(int matchId, int startId);
    SquadPlayer getScore(int matchId, int eventId);
    void insertScore(SquadPlayer playerScoring);
    void deleteScoresByMatchId(int matchId);
}
