/*
 * Looks up one cached match by its id, returning it only when a result status has been stored for
 * it.
 */
package com.garbeza.upca.RoomDB.room;

import androidx.room.Dao;
import androidx.room.Query;

import com.garbeza.upca.model2.MatchInfo;

/**
 * The cached matches whose result is stored.
 */
@Dao
public interface MatchResultDao {
  @Query("SELECT * FROM MatchInfo WHERE matchId = :matchId AND resultstatus IS NOT NULL")
  MatchInfo findByMatchId(int matchId);
}
