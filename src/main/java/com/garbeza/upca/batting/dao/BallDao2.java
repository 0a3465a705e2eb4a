/*
 * Declares storage operations for per-ball BowlerStats records: insert, save, delete, a keyed
 * update by id, a count per match and over, and lookups by match together with over, inning or
 * partnership.
 */
package com.garbeza.upca.batting.dao;

import com.garbeza.upca.model2.BowlerStats;
import java.util.List;

public interface BallDao2 {
    public void deleteBall(int id);
    public void saveBall(BowlerStats ball);
    public int countBalls(int matchId, int over);
    public int insertBall(BowlerStats ball);
    public void updateBall(int id, int key, int value);
    public BowlerStats findBall(int matchId, int overId, int ballNumber);
    public List<BowlerStats> findBalls(int matchId, int inningId);
    public List<BowlerStats> findBallsByType(int matchId, int partnerShipId, int runType, String pageTableName);
    public BowlerStats findLastBall(int matchId, int overId);
}
