/*
 * Declares one Room query that returns every SquadMember row whose matchId equals the given id.
 */
package com.garbeza.upca.RoomDB.room;

import androidx.room.Dao;
import androidx.room.Query;

import com.garbeza.upca.model2.SquadMember;

import java.util.List;

/**
 * Squad members of the matches scored offline.
 */
@Dao
public interface SquadMemberDao {
  @Query("SELECT * FROM SquadMember WHERE matchId = :matchId")
  List<SquadMember> getByMatchId(int matchId);
}
