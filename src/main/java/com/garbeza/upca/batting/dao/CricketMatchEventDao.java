/*
 * Room DAO contract for the stored scoring events of a match, all keyed by matchId. It supports
 * appending events, reading all, pending or unsynced ones, and fetching the latest or a specific
 * event. It can also mark an event as last synced by its eventId, update the scoring value and
 * remove a match's events.
 */
package com.garbeza.upca.batting.dao;

import androidx.room.Dao;

import com.garbeza.upca.model2.MatchEvent;

import java.util.List;

/**
 * Events of CricketMatchEventsTable; the queries are those of CricketMatchEventDaoImpl.
 */
@Dao
public interface CricketMatchEventDao {
  void insert(MatchEvent ballEvent);
  void updateLastSynced(int matchId, int eventId);
  List<MatchEvent> getMatchEvents(int matchId);
  List<MatchEvent> getPendingEvents(int matchId);
  List<MatchEvent> getUnsyncedEventsForMatch(int matchId);
  MatchEvent getLatestEvent(int matchId);
  void deleteMatch(int matchId);
  List<MatchEvent> getUnsyncedBatch(int matchId);
  MatchEvent getEvent(int matchId, int eventId);
  void updateScoring(int matchId, String scoring);
}
