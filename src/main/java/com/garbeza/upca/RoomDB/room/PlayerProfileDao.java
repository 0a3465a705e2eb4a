/*
 * Declares a single insert for one PlayerProfile row; no reads or deletes are offered.
 */
package com.garbeza.upca.RoomDB.room;

import androidx.room.Dao;
import androidx.room.Insert;

import com.garbeza.upca.model2.PlayerProfile;

/**
 * Players and officials of the matches scored offline.
 */
@Dao
public interface PlayerProfileDao {
  @Insert
  void insert(PlayerProfile playerProfile);
}
