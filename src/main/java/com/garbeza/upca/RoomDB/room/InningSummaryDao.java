/*
 * Declares the Room reads and writes for InningSummary rows, which are selected by matchId and
 * returned in inning_number order.
 */
package com.garbeza.upca.RoomDB.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import com.garbeza.upca.model2.InningSummary;

/**
 * Innings of the matches scored offline.
 */
@Dao
public interface InningSummaryDao {
  @Insert
  void insert(InningSummary inningSummary);

  /**
   * Returns the lowest-numbered inning whose inningCompleted is 0, or null once every inning of
   * the match is marked complete.
   */
  @Query("SELECT * FROM InningSummary WHERE matchId = :matchId AND inningCompleted = 0 ORDER BY inning_number LIMIT 1")
  InningSummary getCurrentInning(int matchId);

  @Update
  void update(InningSummary inningSummary);

  @Query("SELECT * FROM InningSummary WHERE matchId = :matchId ORDER BY inning_number")
  List<InningSummary> getInnings(int matchId);
}
