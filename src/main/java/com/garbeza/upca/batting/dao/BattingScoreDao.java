/*
 * Room DAO contract for per-batter score rows of one match and inning. It covers looking up and
 * assigning the striker and non-striker, listing out and not-out batters, and the deletes used on
 * undo or when a whole match is removed. updatePlayerScore and deleteMatchBattingPlayerScores
 * return an int, and the reads return BatterStats rows, lists or player ids.
 */
package com.garbeza.upca.batting.dao;

import androidx.room.Dao;

import com.garbeza.upca.model2.BatterStats;

import java.util.List;

/**
 * Batting rows of MatchBattingPlayerScoresTable; the queries are those of BattingScoreDaoImpl.
 */
@Dao
public interface BattingScoreDao {
  int updatePlayerScore(BatterStats batterStats);
  void insertPlayerScore(BatterStats batterStats);
  BatterStats getStrikerScore(int matchId, int matchInning);
  void deletePlayerWithNoBallsPlayed(int matchId, int matchInning, int playerId);
  void setNonStriker(int matchId, int inningId, int playerId);
  List<BatterStats> getOutBatsmen(int matchId, int inningId);
  void setStriker(int matchId, int inningId, int playerId);
  int deleteMatchBattingPlayerScores(int matchId, int matchInningId);
  List<Integer> getPlayerIds(int matchId, int matchInning);
  void deleteByMatchId(int matchId);
  void deleteOutBatsmanOnUndo(int matchId, int matchInning, int onstrikeStatus);
  List<BatterStats> getActiveBatsmen(int matchId, int inningId);
  BatterStats getNonStriker(int matchID, int matchInning);
  List<BatterStats> getNotOutPlayers(int matchId, int inningId);
  BatterStats getPlayerScore(int matchId, int matchInning, int playerId);
  void deletePlayerByMatchId(int matchId, int playerId);
  BatterStats getOutPlayerScore(int matchId, int matchInningId, int playerId);
  /**
   * Takes matchId twice, as matchId and matchId2, ahead of inningId, so callers must pass all
   * three ints in that exact order.
   */
  int getTotalFours(int matchId, int matchId2, int inningId);
  BatterStats getPlayerByMatchId(int matchId, int playerId);
}
