/*
 * Room DAO contract for recorded deliveries, scoped first by match id and inning id, and for
 * over-level queries by over id as well. Lookups return BallDelivery rows or lists, while the
 * count and sum methods return a primitive int, so a caller always gets a number and never null
 * from them. Writes take a whole BallDelivery, and deleteByMatchId removes every ball of one match
 * in a single call.
 */
package com.garbeza.upca.batting.dao;

import androidx.room.Dao;

import com.garbeza.upca.model2.BallDelivery;

import java.util.List;

/**
 * Balls of CricketMatchBallsTable; the queries are those of CricketBallDaoImpl.
 */
@Dao
public interface BallDao {
  void delete(BallDelivery ball);
  void update(BallDelivery ball);
  void insert(BallDelivery ball);
  List<BallDelivery> getBallsInOver(int matchId, int matchInningId, int overId);
  /**
   * extraType selects the kind of extra to sum or count. The lettered B, C and D variants take
   * exactly the same arguments, so the compiler cannot catch a call to the wrong one.
   */
  int sumExtrasOfTypeB(int matchId, int matchInningId, String extraType, int overId);
  int sumInOverByTypeC(int matchId, int matchInningId, String extraType, int overId);
  int sumInOverByTypeD(int matchId, int matchInningId, String extraType, int overId);
  int countExtrasOfType(int matchId, int matchInningId, String extraType);
  BallDelivery getLastBallExcludingExtraAndWicket(int matchId, int matchInningId, String extraType);
  int countExtrasOfTypeB(int matchId, int matchInningId, String extraType);
  void deleteByMatchId(int matchId);
  List<BallDelivery> getBallsByOverAndBowler(int matchId, int matchInningId, int overId, int bowlerId);
  List<BallDelivery> getBallsInOverOrdered(int matchId, int matchInningId, int overId);
  /**
   * Unlike getBallsByOverAndBowler, this method puts bowlerId before overId. Both are int, so
   * swapping them still compiles and quietly queries a different over and bowler.
   */
  int countBowlerBallsInOver(int matchId, int matchInningId, int bowlerId, int overId);
  int sumExtrasByType(int matchId, int matchInningId, String extraType);
  int sumRunsInOver(int matchId, int matchInningId, int overId);
  List<BallDelivery> getBallsInInning(int matchId, int matchInningId);
  BallDelivery getSecondLastBall(int matchId, int matchInningId);
  BallDelivery getLastBall(int matchId, int matchInningId);
  int countByExtraType(int matchId, int matchInningId, String extraType);
  int countInOverByTypeB(int matchId, int matchInningId, String extraType, int overId);
  List<BallDelivery> getBallsWithBatsman(int matchId, int matchInningId, int batsmanId);
  BallDelivery getLastBallExcludingExtraType(int matchId, int matchInningId, String extraType);
  int countInOverByTypeC(int matchId, int matchInningId, String extraType, int overId);
  int countInOverByType(int matchId, int matchInningId, String extraType, int overId);
  int sumInOverByType(int matchId, int matchInningId, String extraType, int overId);
  int sumExtrasOfType(int matchId, int matchInningId, String extraType);
  int sumExtrasOfTypeC(int matchId, int matchInningId, String extraType);
  int sumInningExtrasOfType(int matchId, int matchInningId, String extraType);
  int sumExtrasOfTypeD(int matchId, int matchInningId, String extraType);
  List<BallDelivery> getBallsByBatsmenPair(int matchId, int matchInningId, int batsmanId1, int batsmanId2);
  int countInOverByTypeD(int matchId, int matchInningId, String extraType, int overId);
}
