/*
 * Stores and reads cricket match events in CricketMatchEventsTable through Room, where syncStatus
 * 0 marks an event as pending and 1 marks it as synced. Writes go through an insertion adapter or
 * one of several reusable prepared statements. Each write is bound, run inside its own transaction
 * and released in a finally block. Reads bind the match id into a pooled query, copy each row's
 * seven columns onto a new MatchEvent, then close the cursor and return the query to the pool.
 * getUnsyncedBatch and getPendingEvents return pending rows oldest first, and updateLastSynced
 * flips rows up to a given event id to synced.
 */
package com.garbeza.upca.batting.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garbeza.upca.model2.MatchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method asserts that it is not inside a suspending transaction before touching the
 * database. All fields are final statements built once in the constructor, so the class keeps no
 * other state between calls.
 */
public final class CricketMatchEventDaoImpl implements CricketMatchEventDao {
  /**
   * The database that owns the connection and the transactions that every statement below runs in.
   */
  private final RoomDatabase __db;

  /**
   * Maps one MatchEvent onto a single-row insert into the events table.
   */
  private final EntityInsertionAdapter<MatchEvent> __insertionAdapterOfCricketMatchEventsTable;

  /**
   * Reusable statement that marks the pending rows of one match, up to an event id, as synced.
   * Each acquire must be paired with a release so the compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastSynced;

  /**
   * Deletes the events of one match whose id is above the bound value, so events up to and
   * including that id remain. For example, binding 12 keeps events 1 to 12.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCricketMatchEventsForMatchId;

  /**
   * Deletes every event row that has the bound match id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletematchfromeventlist;

  /**
   * Resets a match's toss events to syncStatus 0, so reads of pending rows return them again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTossSyncStatus;

  /**
   * The statement behind deleteMatch, which removes every row of one match.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletematchbymatchid;

  /**
   * The statement behind updateScoring; it writes one scoring value to every row of a match,
   * whether synced or not.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateScoring;

  public CricketMatchEventDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCricketMatchEventsTable = new EntityInsertionAdapter<MatchEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an event id of 0 as NULL rather than 0. OR ABORT makes a constraint
        // conflict throw, which leaves insert's transaction uncommitted so it rolls back.
        return "INSERT OR ABORT INTO `CricketMatchEventsTable`(`event_id`,`event_type`,`scoring`,`inningId`,`matchId`,`json`,`syncStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MatchEvent value) {
        // Placeholder numbers follow the column list: 1 event_id, 2 event_type, 3 scoring, 4
        // inningId, 5 matchId, 6 json, 7 syncStatus. Nullable String and Integer fields bind NULL
        // when absent, while the int fields are always bound as numbers.
        stmt.bindLong(1, value.getEventId());
        if (value.getEventType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventType());
        }
        if (value.getScoring() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScoring());
        }
        if (value.getInningId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getInningId());
        }
        stmt.bindLong(5, value.getMatchId());
        if (value.getJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJson());
        }
        stmt.bindLong(7, value.getSyncStatus());
      }
    };
    this.__preparedStmtOfUpdateLastSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still at 0 change, and the bound event id is inclusive. For example, pending
        // ids 5, 6 and 7 with a bound id of 6 end with 5 and 6 at 1 and 7 still at 0.
        final String _query = "UPDATE CricketMatchEventsTable SET syncStatus = 1 WHERE (matchId=? AND syncStatus = 0 AND event_id<=?) ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCricketMatchEventsForMatchId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CricketMatchEventsTable WHERE matchId=? AND event_id>?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletematchfromeventlist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CricketMatchEventsTable WHERE matchId=? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTossSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CricketMatchEventsTable SET syncStatus = 0 WHERE (matchId=? AND event_type = 'toss' ) ";
        return _query;
      }
    };
    this.__preparedStmtOfDeletematchbymatchid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CricketMatchEventsTable WHERE matchId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateScoring = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The events were sent and taken: they are synced, so they are not sent again.
        final String _query = "UPDATE CricketMatchEventsTable SET scoring = ?, syncStatus = 1 WHERE matchId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MatchEvent ballEvent) {
    // The single insert is wrapped in a transaction. If the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCricketMatchEventsTable.insert(ballEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLastSynced(final int matchId, final int eventId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins. It is released in finally
    // even if the update throws, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastSynced.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, eventId);
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored, so an unknown match id, or a match with nothing
      // pending, completes without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastSynced.release(_stmt);
    }
  }

  @Override
  public void updateScoring(final int matchId, final String scoring) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScoring.acquire();
    int _argIndex = 1;
    // A null scoring is bound as SQL NULL, which clears the column on every row of the match.
    if (scoring == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, scoring);
    }
    _argIndex = 2;
    // In the SQL, scoring is the first placeholder and the match id the second, which is the
    // reverse of the parameter order.
    _stmt.bindLong(_argIndex, matchId);
    __db.beginTransaction();
    try {
      // For example, a match with events 1 to 8, three of them pending, ends with all eight
      // holding the new scoring and syncStatus 1.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateScoring.release(_stmt);
    }
  }

  @Override
  public List<MatchEvent> getMatchEvents(final int matchId) {
    // Ascending event id returns the match's events in id order. An unknown match yields an empty
    // list, never null.
    final String _sql = "SELECT * FROM CricketMatchEventsTable WHERE matchId=? ORDER BY event_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name once per query, and a missing column throws before
      // any row is read.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring");
      final int _cursorIndexOfInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "inningId");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      // Capacity is set from the row count so the list does not have to grow while it is filled.
      final List<MatchEvent> _result = new ArrayList<MatchEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MatchEvent _item;
        _item = new MatchEvent();
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final String _tmpScoring;
        _tmpScoring = _cursor.getString(_cursorIndexOfScoring);
        _item.setScoring(_tmpScoring);
        final Integer _tmpInningId;
        // inningId is the only nullable numeric column read here, so it is checked for NULL first
        // and mapped to a null Integer instead of a number.
        if (_cursor.isNull(_cursorIndexOfInningId)) {
          _tmpInningId = null;
        } else {
          _tmpInningId = _cursor.getInt(_cursorIndexOfInningId);
        }
        _item.setInningId(_tmpInningId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _item.setMatchId(_tmpMatchId);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item.setJson(_tmpJson);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws, so neither is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MatchEvent> getPendingEvents(final int matchId) {
    // Uses the same mapping as getMatchEvents but keeps only rows at syncStatus 0, oldest event
    // first. The list is empty once everything is synced.
    final String _sql = "SELECT * FROM CricketMatchEventsTable WHERE matchId=? AND syncStatus=0 ORDER BY event_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring");
      final int _cursorIndexOfInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "inningId");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final List<MatchEvent> _result = new ArrayList<MatchEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MatchEvent _item;
        _item = new MatchEvent();
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final String _tmpScoring;
        _tmpScoring = _cursor.getString(_cursorIndexOfScoring);
        _item.setScoring(_tmpScoring);
        final Integer _tmpInningId;
        if (_cursor.isNull(_cursorIndexOfInningId)) {
          _tmpInningId = null;
        } else {
          _tmpInningId = _cursor.getInt(_cursorIndexOfInningId);
        }
        _item.setInningId(_tmpInningId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _item.setMatchId(_tmpMatchId);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item.setJson(_tmpJson);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MatchEvent> getUnsyncedEventsForMatch(final int matchId) {
    // There is no ORDER BY here, so the row order is not guaranteed. Callers that need the order
    // events happened in should use getPendingEvents.
    final String _sql = "SELECT * FROM CricketMatchEventsTable WHERE  syncStatus=0 and matchId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring");
      final int _cursorIndexOfInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "inningId");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final List<MatchEvent> _result = new ArrayList<MatchEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MatchEvent _item;
        _item = new MatchEvent();
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final String _tmpScoring;
        _tmpScoring = _cursor.getString(_cursorIndexOfScoring);
        _item.setScoring(_tmpScoring);
        final Integer _tmpInningId;
        if (_cursor.isNull(_cursorIndexOfInningId)) {
          _tmpInningId = null;
        } else {
          _tmpInningId = _cursor.getInt(_cursorIndexOfInningId);
        }
        _item.setInningId(_tmpInningId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _item.setMatchId(_tmpMatchId);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item.setJson(_tmpJson);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MatchEvent getLatestEvent(final int matchId) {
    // Descending order with LIMIT 1 selects the match's highest event id. null is returned when
    // the match has no rows.
    final String _sql = "SELECT * FROM CricketMatchEventsTable WHERE matchId=? ORDER BY event_id Desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring");
      final int _cursorIndexOfInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "inningId");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final MatchEvent _result;
      // moveToFirst returns false on an empty result, and that is the only path to a null return.
      if(_cursor.moveToFirst()) {
        _result = new MatchEvent();
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _result.setEventId(_tmpEventId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        _result.setEventType(_tmpEventType);
        final String _tmpScoring;
        _tmpScoring = _cursor.getString(_cursorIndexOfScoring);
        _result.setScoring(_tmpScoring);
        final Integer _tmpInningId;
        if (_cursor.isNull(_cursorIndexOfInningId)) {
          _tmpInningId = null;
        } else {
          _tmpInningId = _cursor.getInt(_cursorIndexOfInningId);
        }
        _result.setInningId(_tmpInningId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _result.setMatchId(_tmpMatchId);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _result.setJson(_tmpJson);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _result.setSyncStatus(_tmpSyncStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteMatch(final int matchId) {
    __db.assertNotSuspendingTransaction();
    // Removes all of the match's rows, whatever their sync state.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletematchbymatchid.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, matchId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletematchbymatchid.release(_stmt);
    }
  }

  @Override
  public List<MatchEvent> getUnsyncedBatch(final int matchId) {
    // Returns at most ten pending rows, lowest ids first. For example, with pending events 1 to 25
    // this returns 1 to 10; after updateLastSynced(matchId, 10), the next call returns 11 to 20.
    final String _sql = "SELECT * FROM CricketMatchEventsTable WHERE matchId=? AND syncStatus=0 ORDER BY event_id LIMIT 10 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring");
      final int _cursorIndexOfInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "inningId");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final List<MatchEvent> _result = new ArrayList<MatchEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MatchEvent _item;
        _item = new MatchEvent();
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final String _tmpScoring;
        _tmpScoring = _cursor.getString(_cursorIndexOfScoring);
        _item.setScoring(_tmpScoring);
        final Integer _tmpInningId;
        if (_cursor.isNull(_cursorIndexOfInningId)) {
          _tmpInningId = null;
        } else {
          _tmpInningId = _cursor.getInt(_cursorIndexOfInningId);
        }
        _item.setInningId(_tmpInningId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _item.setMatchId(_tmpMatchId);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item.setJson(_tmpJson);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MatchEvent getEvent(final int matchId, final int eventId) {
    // A row must match both the match id and the event id; null is returned when none does.
    final String _sql = "SELECT * FROM CricketMatchEventsTable WHERE matchId=? AND event_id=?";
    // The 2 is the number of placeholders the pooled query has to hold.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, eventId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring");
      final int _cursorIndexOfInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "inningId");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final MatchEvent _result;
      // Only the first row is read; any other row matching both ids is ignored.
      if(_cursor.moveToFirst()) {
        _result = new MatchEvent();
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _result.setEventId(_tmpEventId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        _result.setEventType(_tmpEventType);
        final String _tmpScoring;
        _tmpScoring = _cursor.getString(_cursorIndexOfScoring);
        _result.setScoring(_tmpScoring);
        final Integer _tmpInningId;
        if (_cursor.isNull(_cursorIndexOfInningId)) {
          _tmpInningId = null;
        } else {
          _tmpInningId = _cursor.getInt(_cursorIndexOfInningId);
        }
        _result.setInningId(_tmpInningId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _result.setMatchId(_tmpMatchId);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _result.setJson(_tmpJson);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _result.setSyncStatus(_tmpSyncStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
