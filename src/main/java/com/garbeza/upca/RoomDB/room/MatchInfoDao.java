/*
 * Declares the Room queries for the MatchInfo table: a replace-on-conflict insert, an update, a
 * lookup by matchId, full and first-row reads, and a delete by matchId.
 */
package com.garbeza.upca.RoomDB.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.garbeza.upca.model2.MatchInfo;

import java.util.List;

/**
 * Matches cached for offline scoring, one row per matchId.
 */
@Dao
public interface MatchInfoDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(MatchInfo matchInfo);

  @Update
  void update(MatchInfo matchInfo);

  @Query("SELECT * FROM MatchInfo WHERE matchId = :matchId")
  MatchInfo getMatch(int matchId);

  @Query("SELECT * FROM MatchInfo")
  List<MatchInfo> getAllMatches();

  /**
   * There is no ORDER BY, so this query does not fix which row comes back.
   */
  @Query("SELECT * FROM MatchInfo LIMIT 1")
  MatchInfo getFirstMatch();

  @Query("DELETE FROM MatchInfo WHERE matchId = :matchId")
  void deleteMatch(int matchId);
}
