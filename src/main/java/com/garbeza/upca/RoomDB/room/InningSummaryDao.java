package com.garbeza.upca.RoomDB.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.garbeza.upca.model2.InningSummary;

/**
 * Innings of the matches scored offline.
 */
@Dao
public interface InningSummaryDao {
  @Insert
  void insert(InningSummary inningSummary);

  @Query("SELECT * FROM InningSummary WHERE matchId = :matchId AND inningCompleted = 0 ORDER BY inning_number LIMIT 1")
  InningSummary getCurrentInning(int matchId);
}
