/*
 * Stores and reads per-batter scoring rows for a match inning in the SQLite table
 * MatchBattingPlayerScoresTable through the Room library, turning each row into a BatterStats
 * object and back. The constructor builds one insert adapter, one update adapter and a set of
 * reusable parameterised statements; the public methods then bind match, inning and player ids
 * into those statements or into pooled queries. The integer column onStrikeStatus carries the
 * batter's state: setStriker writes 1, setNonStriker writes 0, the "active" and "not out" reads
 * select 0 or 1, and the "out" reads select 3. Each write runs in its own transaction, and each
 * read closes its cursor and returns its query object to the pool before it returns.
 */
package com.garbeza.upca.batting.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garbeza.upca.model2.BatterStats;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the BattingScoreDao interface over a single table, so every method here filters
 * MatchBattingPlayerScoresTable by some mix of matchId, match_inning_id, player_id, ball and
 * onStrikeStatus.
 */
public final class BattingScoreDaoImpl implements BattingScoreDao {
  /**
   * The database this object was built with; it supplies transactions and query execution, and
   * every adapter and shared statement below is tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and the column binding for a full BatterStats row;
   * insertPlayerScore is its only user in this class.
   */
  private final EntityInsertionAdapter<BatterStats> __insertionAdapterOfMatchBattingPlayerScoresTable;

  /**
   * Holds the UPDATE-by-id statement and its binding; updatePlayerScore passes one BatterStats to
   * it and gets back the number of rows changed.
   */
  private final EntityDeletionOrUpdateAdapter<BatterStats> __updateAdapterOfMatchBattingPlayerScoresTable;

  /**
   * Reusable statement that sets onStrikeStatus to 1 for one player in one inning; setStriker
   * binds its three ids.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetStriker;

  /**
   * Reusable statement that sets onStrikeStatus to 0 for one player in one inning; setNonStriker
   * binds its three ids.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetNonStriker;

  /**
   * Reusable statement that deletes every row of one match inning, whatever the player or status;
   * used by deleteMatchBattingPlayerScores.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMatchBattingPlayerScoreTable;

  /**
   * Reusable statement that deletes every row of one match inning holding a given onStrikeStatus;
   * used by deleteOutBatsmanOnUndo.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBattingPlayerIfOutWhenUndo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOnStrikeStatusOfTheBatsmanWhenUndo;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlayerByMatchIdInningIdAndHasNoBallsPlayed;

  /**
   * Reusable statement that deletes one player's row in one inning only while its ball count is 0
   * and its status is 0 or 1; used by deletePlayerWithNoBallsPlayed.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePlayerByMatchIdInningIdAndHasNoBallsPlayedUsingPlayerId;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlayerByMatchId;

  /**
   * Reusable statement that deletes a player's rows with ball 0 across all innings of a match,
   * without any status filter; used by deletePlayerByMatchId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePlayerByMatchId2;

  /**
   * Reusable statement that deletes every row of a match across all innings; used by
   * deleteByMatchId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletematchbymatchid;

  /**
   * Builds every adapter and shared statement up front against the given database; the SQL text of
   * each is only fetched through createQuery when the library first needs to compile it.
   */
  public BattingScoreDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter compiles the INSERT once and calls bind for each entity, so the nineteen
    // placeholders in createQuery and the nineteen bind positions below must stay in the same
    // column order.
    __insertionAdapterOfMatchBattingPlayerScoresTable = new EntityInsertionAdapter<BatterStats>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict, such as a duplicate id, fail the statement
        // with an exception, so the caller's transaction is never marked successful and nothing is
        // kept. nullif(?, 0) turns an id of 0 into NULL, which lets SQLite assign the key when id
        // is an integer primary key; any non-zero id is stored as given.
        return "INSERT OR ABORT INTO `MatchBattingPlayerScoresTable`(`id`,`matchId`,`match_inning_id`,`player_id`,`playerName`,`playerUserId`,`total_runs`,`fours`,`sixes`,`ball`,`strike_rate`,`bowled_by`,`assist_by`,`out_by`,`wicketTypeId`,`wicketTypeName`,`replaceWith`,`replaceReason`,`onStrikeStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatterStats value) {
        // The id goes in as a plain long; the SQL's nullif does the zero check, so this side never
        // needs to test it.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMatchId());
        stmt.bindLong(3, value.getMatchInningId());
        stmt.bindLong(4, value.getPlayerId());
        // The String getters can return null, and bindString does not take null, so each text
        // column has an explicit bindNull branch that stores SQL NULL instead.
        if (value.getPlayerName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlayerName());
        }
        stmt.bindLong(6, value.getPlayerUserId());
        stmt.bindLong(7, value.getTotalRuns());
        stmt.bindLong(8, value.getFours());
        stmt.bindLong(9, value.getSixes());
        stmt.bindLong(10, value.getBall());
        // Strike rate is the only floating-point column, bound with bindDouble and read back with
        // getDouble in every read method.
        stmt.bindDouble(11, value.getStrikeRate());
        stmt.bindLong(12, value.getBowledBy());
        stmt.bindLong(13, value.getAssistBy());
        stmt.bindLong(14, value.getOutBy());
        stmt.bindLong(15, value.getWicketTypeId());
        // Wicket type name may be null for a batter who is not out, and is stored as NULL in that
        // case.
        if (value.getWicketTypeName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWicketTypeName());
        }
        // Replacement fields follow the same null rule as the other text columns: null in the
        // object becomes NULL in the row.
        if (value.getReplaceWith() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReplaceWith());
        }
        if (value.getReplaceReason() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReplaceReason());
        }
        // The batter's state code goes in last; the reads in this class pick rows by this value,
        // so an insert with the wrong code hides the row from getStrikerScore, getNonStriker or
        // getOutBatsmen.
        stmt.bindLong(19, value.getOnStrikeStatus());
      }
    };
    // The update adapter rewrites every column of the row whose id matches the entity's id; rows
    // are found only by id, not by match, inning or player.
    __updateAdapterOfMatchBattingPlayerScoresTable = new EntityDeletionOrUpdateAdapter<BatterStats>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT aborts the statement on a constraint conflict; when no row has the given
        // id the statement changes nothing and no error is raised.
        return "UPDATE OR ABORT `MatchBattingPlayerScoresTable` SET `id` = ?,`matchId` = ?,`match_inning_id` = ?,`player_id` = ?,`playerName` = ?,`playerUserId` = ?,`total_runs` = ?,`fours` = ?,`sixes` = ?,`ball` = ?,`strike_rate` = ?,`bowled_by` = ?,`assist_by` = ?,`out_by` = ?,`wicketTypeId` = ?,`wicketTypeName` = ?,`replaceWith` = ?,`replaceReason` = ?,`onStrikeStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatterStats value) {
        // The first nineteen positions mirror the insert binding, so positions 1 to 19 set the
        // same columns in the same order.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMatchId());
        stmt.bindLong(3, value.getMatchInningId());
        stmt.bindLong(4, value.getPlayerId());
        if (value.getPlayerName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlayerName());
        }
        stmt.bindLong(6, value.getPlayerUserId());
        stmt.bindLong(7, value.getTotalRuns());
        stmt.bindLong(8, value.getFours());
        stmt.bindLong(9, value.getSixes());
        stmt.bindLong(10, value.getBall());
        stmt.bindDouble(11, value.getStrikeRate());
        stmt.bindLong(12, value.getBowledBy());
        stmt.bindLong(13, value.getAssistBy());
        stmt.bindLong(14, value.getOutBy());
        stmt.bindLong(15, value.getWicketTypeId());
        if (value.getWicketTypeName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWicketTypeName());
        }
        if (value.getReplaceWith() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReplaceWith());
        }
        if (value.getReplaceReason() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReplaceReason());
        }
        stmt.bindLong(19, value.getOnStrikeStatus());
        // Position 20 is the WHERE id placeholder; the id is bound twice, once as the new value
        // and once to find the row, so an update never moves a row to a different id.
        stmt.bindLong(20, value.getId());
      }
    };
    // The three placeholders are matchId, match_inning_id and player_id, in that order; only rows
    // matching all three change.
    this.__preparedStmtOfSetStriker = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MatchBattingPlayerScoresTable SET onStrikeStatus = 1 WHERE ( matchId = ? AND match_inning_id = ? AND player_id=?)";
        return _query;
      }
    };
    // Same filter as the striker statement but writes 0, so a call changes only the named player
    // and leaves every other row's status as it was.
    this.__preparedStmtOfSetNonStriker = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MatchBattingPlayerScoresTable SET onStrikeStatus = 0 WHERE ( matchId = ? AND match_inning_id = ? AND player_id=?)";
        return _query;
      }
    };
    // No status or player filter, so this removes strikers, non-strikers and out batters of the
    // inning alike.
    this.__preparedStmtOfDeleteMatchBattingPlayerScoreTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MatchBattingPlayerScoresTable where matchId = ? AND match_inning_id = ?";
        return _query;
      }
    };
    // The third placeholder is the status to match, so the caller chooses which group of batters
    // is removed; every matching row in the inning goes, not just one player.
    this.__preparedStmtOfDeleteBattingPlayerIfOutWhenUndo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MatchBattingPlayerScoresTable where matchId = ? AND match_inning_id = ? AND onStrikeStatus=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOnStrikeStatusOfTheBatsmanWhenUndo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MatchBattingPlayerScoresTable SET onStrikeStatus=?, wicketTypeId=0, wicketTypeName = null where matchId = ? AND match_inning_id = ? AND player_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlayerByMatchIdInningIdAndHasNoBallsPlayed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MatchBattingPlayerScoresTable where (matchId = ? AND match_inning_id = ? AND ball=0) AND (onStrikeStatus=0 OR onStrikeStatus=1)";
        return _query;
      }
    };
    // The ball=0 test limits the delete to a batter who has faced no balls, and the status test
    // leaves rows with any other code, such as 3, in place even at ball 0.
    this.__preparedStmtOfDeletePlayerByMatchIdInningIdAndHasNoBallsPlayedUsingPlayerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MatchBattingPlayerScoresTable where (matchId = ? AND match_inning_id = ? AND player_id=? AND ball=0) AND (onStrikeStatus=0 OR onStrikeStatus=1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlayerByMatchId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MatchBattingPlayerScoresTable where (matchId = ? AND player_id=? AND ball=0) AND (onStrikeStatus=0 OR onStrikeStatus=1)";
        return _query;
      }
    };
    // Unlike the inning-scoped deletes, this one has no match_inning_id filter, so a player with
    // ball 0 is removed from every inning of the match at once.
    this.__preparedStmtOfDeletePlayerByMatchId2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MatchBattingPlayerScoresTable where (matchId = ? AND player_id=? AND ball=0)";
        return _query;
      }
    };
    // Removes all batting rows of a match, across every inning and player.
    this.__preparedStmtOfDeletematchbymatchid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MatchBattingPlayerScoresTable WHERE matchId=?";
        return _query;
      }
    };
  }

  /**
   * Updates one row by id inside a transaction and returns how many rows changed: 1 when a row
   * with that id exists, 0 when none does.
   */
  @Override
  public int updatePlayerScore(final BatterStats batterStats) {
    // Room's guard that throws if this blocking call is made from inside a suspending transaction,
    // where it could deadlock waiting for the connection.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps the single update so that a thrown exception leaves no partial change;
    // endTransaction in finally rolls back unless setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      int _result = 0;
      // handle binds the entity and runs the UPDATE, returning the affected row count; the sum
      // form starts from 0 so the result stays 0 when nothing matched.
      _result += __updateAdapterOfMatchBattingPlayerScoresTable.handle(batterStats);
      // Marked successful only after handle returns, so an abort on a constraint conflict skips
      // this line and the finally block rolls the change back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one BatterStats row in its own transaction and returns nothing, so the caller does not
   * learn the id SQLite assigned when the object's id was 0.
   */
  @Override
  public void insertPlayerScore(final BatterStats batterStats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict throws out of insert before setTransactionSuccessful, so endTransaction undoes
      // the attempt and the exception reaches the caller.
      __insertionAdapterOfMatchBattingPlayerScoresTable.insert(batterStats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads the row with status 1 for the given match and inning and returns it as a BatterStats, or
   * null when no such row exists. If more than one row holds status 1, only the first returned by
   * SQLite is used.
   */
  @Override
  public BatterStats getStrikerScore(final int matchId, final int matchInning) {
    final String _sql = "SELECT * FROM MatchBattingPlayerScoresTable where onStrikeStatus = 1 AND matchId = ? AND match_inning_id = ?";
    // Takes a query object from Room's pool sized for two arguments; it must be released after
    // use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInning);
    __db.assertNotSuspendingTransaction();
    // Runs the query outside any explicit transaction; reads here see whatever the last committed
    // write left.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are found by name, so the mapping keeps working if the table's column
      // order changes; a missing column makes this throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
      final int _cursorIndexOfPlayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "playerName");
      final int _cursorIndexOfPlayerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerUserId");
      final int _cursorIndexOfTotalRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "total_runs");
      final int _cursorIndexOfFours = CursorUtil.getColumnIndexOrThrow(_cursor, "fours");
      final int _cursorIndexOfSixes = CursorUtil.getColumnIndexOrThrow(_cursor, "sixes");
      final int _cursorIndexOfBall = CursorUtil.getColumnIndexOrThrow(_cursor, "ball");
      final int _cursorIndexOfStrikeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "strike_rate");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfWicketTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeId");
      final int _cursorIndexOfWicketTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeName");
      final int _cursorIndexOfReplaceWith = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceWith");
      final int _cursorIndexOfReplaceReason = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceReason");
      final int _cursorIndexOfOnStrikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "onStrikeStatus");
      final BatterStats _result;
      // moveToFirst returns false on an empty result, which is the no-row case handled by the null
      // branch below.
      if(_cursor.moveToFirst()) {
        _result = new BatterStats();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setMatchId(_cursor.getInt(_cursorIndexOfMatchId));
        _result.setMatchInningId(_cursor.getInt(_cursorIndexOfMatchInningId));
        _result.setPlayerId(_cursor.getInt(_cursorIndexOfPlayerId));
        // getString returns null for a NULL column, so the nulls written by the bind branches come
        // back as null fields.
        _result.setPlayerName(_cursor.getString(_cursorIndexOfPlayerName));
        _result.setPlayerUserId(_cursor.getInt(_cursorIndexOfPlayerUserId));
        _result.setTotalRuns(_cursor.getInt(_cursorIndexOfTotalRuns));
        _result.setFours(_cursor.getInt(_cursorIndexOfFours));
        _result.setSixes(_cursor.getInt(_cursorIndexOfSixes));
        _result.setBall(_cursor.getInt(_cursorIndexOfBall));
        _result.setStrikeRate(_cursor.getDouble(_cursorIndexOfStrikeRate));
        _result.setBowledBy(_cursor.getInt(_cursorIndexOfBowledBy));
        _result.setAssistBy(_cursor.getInt(_cursorIndexOfAssistBy));
        _result.setOutBy(_cursor.getInt(_cursorIndexOfOutBy));
        _result.setWicketTypeId(_cursor.getInt(_cursorIndexOfWicketTypeId));
        _result.setWicketTypeName(_cursor.getString(_cursorIndexOfWicketTypeName));
        _result.setReplaceWith(_cursor.getString(_cursorIndexOfReplaceWith));
        _result.setReplaceReason(_cursor.getString(_cursorIndexOfReplaceReason));
        _result.setOnStrikeStatus(_cursor.getInt(_cursorIndexOfOnStrikeStatus));
      } else {
        // Null is the only signal for "no striker in this inning"; callers must check for it
        // before reading fields.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen in finally so an
      // exception during mapping does not leak either.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes one player's row from one inning only when that row has ball 0 and status 0 or 1; a
   * player who has faced a ball, or whose status is another code, stays. Example: a row with ball
   * 4 is kept, a row with ball 0 and status 1 is removed.
   */
  @Override
  public void deletePlayerWithNoBallsPlayed(final int matchId, final int matchInning,
      final int playerId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement, or a fresh one if another thread holds it,
    // so the arguments are bound on this call's own copy.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlayerByMatchIdInningIdAndHasNoBallsPlayedUsingPlayerId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, matchInning);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, playerId);
    // Binding happens before the transaction starts; only the execution is inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction so it can be reused by the next call;
      // skipping release would keep the shared statement locked to this call.
      __preparedStmtOfDeletePlayerByMatchIdInningIdAndHasNoBallsPlayedUsingPlayerId.release(_stmt);
    }
  }

  /**
   * Sets status 0 for the given player in the given inning. A call for a player with no row in
   * that inning changes nothing and reports nothing.
   */
  @Override
  public void setNonStriker(final int matchId, final int inningId, final int playerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNonStriker.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, inningId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, playerId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetNonStriker.release(_stmt);
    }
  }

  /**
   * Returns every row of the inning with status 3 as a list; the list is empty, never null, when
   * no batter in the inning has that code.
   */
  @Override
  public List<BatterStats> getOutBatsmen(final int matchId, final int inningId) {
    final String _sql = "SELECT * FROM MatchBattingPlayerScoresTable where onStrikeStatus = 3 AND matchId = ? AND match_inning_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, inningId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
      final int _cursorIndexOfPlayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "playerName");
      final int _cursorIndexOfPlayerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerUserId");
      final int _cursorIndexOfTotalRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "total_runs");
      final int _cursorIndexOfFours = CursorUtil.getColumnIndexOrThrow(_cursor, "fours");
      final int _cursorIndexOfSixes = CursorUtil.getColumnIndexOrThrow(_cursor, "sixes");
      final int _cursorIndexOfBall = CursorUtil.getColumnIndexOrThrow(_cursor, "ball");
      final int _cursorIndexOfStrikeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "strike_rate");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfWicketTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeId");
      final int _cursorIndexOfWicketTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeName");
      final int _cursorIndexOfReplaceWith = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceWith");
      final int _cursorIndexOfReplaceReason = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceReason");
      final int _cursorIndexOfOnStrikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "onStrikeStatus");
      // The list is sized from the cursor's row count up front, so adding each mapped row does not
      // grow the backing array.
      final List<BatterStats> _result = new ArrayList<BatterStats>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row once and exits at
      // once on an empty result.
      while(_cursor.moveToNext()) {
        final BatterStats _item;
        _item = new BatterStats();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setMatchId(_cursor.getInt(_cursorIndexOfMatchId));
        _item.setMatchInningId(_cursor.getInt(_cursorIndexOfMatchInningId));
        _item.setPlayerId(_cursor.getInt(_cursorIndexOfPlayerId));
        _item.setPlayerName(_cursor.getString(_cursorIndexOfPlayerName));
        _item.setPlayerUserId(_cursor.getInt(_cursorIndexOfPlayerUserId));
        _item.setTotalRuns(_cursor.getInt(_cursorIndexOfTotalRuns));
        _item.setFours(_cursor.getInt(_cursorIndexOfFours));
        _item.setSixes(_cursor.getInt(_cursorIndexOfSixes));
        _item.setBall(_cursor.getInt(_cursorIndexOfBall));
        _item.setStrikeRate(_cursor.getDouble(_cursorIndexOfStrikeRate));
        _item.setBowledBy(_cursor.getInt(_cursorIndexOfBowledBy));
        _item.setAssistBy(_cursor.getInt(_cursorIndexOfAssistBy));
        _item.setOutBy(_cursor.getInt(_cursorIndexOfOutBy));
        _item.setWicketTypeId(_cursor.getInt(_cursorIndexOfWicketTypeId));
        _item.setWicketTypeName(_cursor.getString(_cursorIndexOfWicketTypeName));
        _item.setReplaceWith(_cursor.getString(_cursorIndexOfReplaceWith));
        _item.setReplaceReason(_cursor.getString(_cursorIndexOfReplaceReason));
        _item.setOnStrikeStatus(_cursor.getInt(_cursorIndexOfOnStrikeStatus));
        _result.add(_item);
      }
      // Each element is a new BatterStats, so changing one does not touch the database until it is
      // passed to updatePlayerScore.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets status 1 for the given player in the given inning. Only that row changes; any other row
   * in the inning that already holds 1 keeps it.
   */
  @Override
  public void setStriker(final int matchId, final int inningId, final int playerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetStriker.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, inningId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, playerId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetStriker.release(_stmt);
    }
  }

  /**
   * Deletes every row of one match inning and returns the number of rows removed, 0 when the
   * inning had none.
   */
  @Override
  public int deleteMatchBattingPlayerScores(final int matchId, final int matchInningId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMatchBattingPlayerScoreTable.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, matchInningId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete gives the count of rows the DELETE removed, which is returned after
      // the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMatchBattingPlayerScoreTable.release(_stmt);
    }
  }

  /**
   * Returns the player_id of every row in the inning, in SQLite's row order; a player with more
   * than one row in the inning appears more than once.
   */
  @Override
  public List<Integer> getPlayerIds(final int matchId, final int matchInning) {
    final String _sql = "SELECT player_id FROM MatchBattingPlayerScoresTable where matchId = ? AND match_inning_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInning);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL player_id is kept as a null element rather than read as 0, so the list can hold
        // nulls.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes all rows for the match across every inning, in one transaction.
   */
  @Override
  public void deleteByMatchId(final int matchId) {
    __db.assertNotSuspendingTransaction();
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

  /**
   * Deletes every row in the inning whose status equals the given code. Passing 1 would remove all
   * strikers of the inning, not one named player, since no player id is bound.
   */
  @Override
  public void deleteOutBatsmanOnUndo(final int matchId, final int matchInning,
      final int onstrikeStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBattingPlayerIfOutWhenUndo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, matchInning);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, onstrikeStatus);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBattingPlayerIfOutWhenUndo.release(_stmt);
    }
  }

  /**
   * Returns every row of the inning with status 0 or 1, so both the striker and the non-striker
   * rows come back in one list, in SQLite's row order.
   */
  @Override
  public List<BatterStats> getActiveBatsmen(final int matchId, final int inningId) {
    // The parentheses around the OR are needed: without them AND would bind tighter and pull
    // status-1 rows from every match and inning.
    final String _sql = "SELECT * FROM MatchBattingPlayerScoresTable where (onStrikeStatus = 1 OR onStrikeStatus = 0) AND matchId = ? AND match_inning_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, inningId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
      final int _cursorIndexOfPlayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "playerName");
      final int _cursorIndexOfPlayerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerUserId");
      final int _cursorIndexOfTotalRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "total_runs");
      final int _cursorIndexOfFours = CursorUtil.getColumnIndexOrThrow(_cursor, "fours");
      final int _cursorIndexOfSixes = CursorUtil.getColumnIndexOrThrow(_cursor, "sixes");
      final int _cursorIndexOfBall = CursorUtil.getColumnIndexOrThrow(_cursor, "ball");
      final int _cursorIndexOfStrikeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "strike_rate");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfWicketTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeId");
      final int _cursorIndexOfWicketTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeName");
      final int _cursorIndexOfReplaceWith = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceWith");
      final int _cursorIndexOfReplaceReason = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceReason");
      final int _cursorIndexOfOnStrikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "onStrikeStatus");
      final List<BatterStats> _result = new ArrayList<BatterStats>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatterStats _item;
        _item = new BatterStats();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setMatchId(_cursor.getInt(_cursorIndexOfMatchId));
        _item.setMatchInningId(_cursor.getInt(_cursorIndexOfMatchInningId));
        _item.setPlayerId(_cursor.getInt(_cursorIndexOfPlayerId));
        _item.setPlayerName(_cursor.getString(_cursorIndexOfPlayerName));
        _item.setPlayerUserId(_cursor.getInt(_cursorIndexOfPlayerUserId));
        _item.setTotalRuns(_cursor.getInt(_cursorIndexOfTotalRuns));
        _item.setFours(_cursor.getInt(_cursorIndexOfFours));
        _item.setSixes(_cursor.getInt(_cursorIndexOfSixes));
        _item.setBall(_cursor.getInt(_cursorIndexOfBall));
        _item.setStrikeRate(_cursor.getDouble(_cursorIndexOfStrikeRate));
        _item.setBowledBy(_cursor.getInt(_cursorIndexOfBowledBy));
        _item.setAssistBy(_cursor.getInt(_cursorIndexOfAssistBy));
        _item.setOutBy(_cursor.getInt(_cursorIndexOfOutBy));
        _item.setWicketTypeId(_cursor.getInt(_cursorIndexOfWicketTypeId));
        _item.setWicketTypeName(_cursor.getString(_cursorIndexOfWicketTypeName));
        _item.setReplaceWith(_cursor.getString(_cursorIndexOfReplaceWith));
        _item.setReplaceReason(_cursor.getString(_cursorIndexOfReplaceReason));
        _item.setOnStrikeStatus(_cursor.getInt(_cursorIndexOfOnStrikeStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the row with status 0 for the match and inning and returns it, or null when there is
   * none; like getStrikerScore it takes only the first row if several hold the code.
   */
  @Override
  public BatterStats getNonStriker(final int matchID, final int matchInning) {
    final String _sql = "SELECT * FROM MatchBattingPlayerScoresTable where onStrikeStatus = 0 AND matchId = ? AND match_inning_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInning);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
      final int _cursorIndexOfPlayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "playerName");
      final int _cursorIndexOfPlayerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerUserId");
      final int _cursorIndexOfTotalRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "total_runs");
      final int _cursorIndexOfFours = CursorUtil.getColumnIndexOrThrow(_cursor, "fours");
      final int _cursorIndexOfSixes = CursorUtil.getColumnIndexOrThrow(_cursor, "sixes");
      final int _cursorIndexOfBall = CursorUtil.getColumnIndexOrThrow(_cursor, "ball");
      final int _cursorIndexOfStrikeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "strike_rate");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfWicketTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeId");
      final int _cursorIndexOfWicketTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeName");
      final int _cursorIndexOfReplaceWith = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceWith");
      final int _cursorIndexOfReplaceReason = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceReason");
      final int _cursorIndexOfOnStrikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "onStrikeStatus");
      final BatterStats _result;
      // An empty result leaves the cursor before the first row and moveToFirst returns false,
      // which is the null case.
      if(_cursor.moveToFirst()) {
        _result = new BatterStats();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setMatchId(_cursor.getInt(_cursorIndexOfMatchId));
        _result.setMatchInningId(_cursor.getInt(_cursorIndexOfMatchInningId));
        _result.setPlayerId(_cursor.getInt(_cursorIndexOfPlayerId));
        _result.setPlayerName(_cursor.getString(_cursorIndexOfPlayerName));
        _result.setPlayerUserId(_cursor.getInt(_cursorIndexOfPlayerUserId));
        _result.setTotalRuns(_cursor.getInt(_cursorIndexOfTotalRuns));
        _result.setFours(_cursor.getInt(_cursorIndexOfFours));
        _result.setSixes(_cursor.getInt(_cursorIndexOfSixes));
        _result.setBall(_cursor.getInt(_cursorIndexOfBall));
        _result.setStrikeRate(_cursor.getDouble(_cursorIndexOfStrikeRate));
        _result.setBowledBy(_cursor.getInt(_cursorIndexOfBowledBy));
        _result.setAssistBy(_cursor.getInt(_cursorIndexOfAssistBy));
        _result.setOutBy(_cursor.getInt(_cursorIndexOfOutBy));
        _result.setWicketTypeId(_cursor.getInt(_cursorIndexOfWicketTypeId));
        _result.setWicketTypeName(_cursor.getString(_cursorIndexOfWicketTypeName));
        _result.setReplaceWith(_cursor.getString(_cursorIndexOfReplaceWith));
        _result.setReplaceReason(_cursor.getString(_cursorIndexOfReplaceReason));
        _result.setOnStrikeStatus(_cursor.getInt(_cursorIndexOfOnStrikeStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Selects the same rows as getActiveBatsmen, status 0 or 1 in the given match and inning, with
   * the filter clauses written in the other order.
   */
  @Override
  public List<BatterStats> getNotOutPlayers(final int matchId, final int inningId) {
    // The status clause is wrapped in its own parentheses so the OR stays inside it and the match
    // and inning test applies to both codes.
    final String _sql = "SELECT * FROM MatchBattingPlayerScoresTable where (matchId = ? AND match_inning_id = ?) AND (onStrikeStatus=0 OR onStrikeStatus=1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, inningId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
      final int _cursorIndexOfPlayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "playerName");
      final int _cursorIndexOfPlayerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerUserId");
      final int _cursorIndexOfTotalRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "total_runs");
      final int _cursorIndexOfFours = CursorUtil.getColumnIndexOrThrow(_cursor, "fours");
      final int _cursorIndexOfSixes = CursorUtil.getColumnIndexOrThrow(_cursor, "sixes");
      final int _cursorIndexOfBall = CursorUtil.getColumnIndexOrThrow(_cursor, "ball");
      final int _cursorIndexOfStrikeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "strike_rate");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfWicketTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeId");
      final int _cursorIndexOfWicketTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeName");
      final int _cursorIndexOfReplaceWith = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceWith");
      final int _cursorIndexOfReplaceReason = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceReason");
      final int _cursorIndexOfOnStrikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "onStrikeStatus");
      final List<BatterStats> _result = new ArrayList<BatterStats>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatterStats _item;
        _item = new BatterStats();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setMatchId(_cursor.getInt(_cursorIndexOfMatchId));
        _item.setMatchInningId(_cursor.getInt(_cursorIndexOfMatchInningId));
        _item.setPlayerId(_cursor.getInt(_cursorIndexOfPlayerId));
        _item.setPlayerName(_cursor.getString(_cursorIndexOfPlayerName));
        _item.setPlayerUserId(_cursor.getInt(_cursorIndexOfPlayerUserId));
        _item.setTotalRuns(_cursor.getInt(_cursorIndexOfTotalRuns));
        _item.setFours(_cursor.getInt(_cursorIndexOfFours));
        _item.setSixes(_cursor.getInt(_cursorIndexOfSixes));
        _item.setBall(_cursor.getInt(_cursorIndexOfBall));
        _item.setStrikeRate(_cursor.getDouble(_cursorIndexOfStrikeRate));
        _item.setBowledBy(_cursor.getInt(_cursorIndexOfBowledBy));
        _item.setAssistBy(_cursor.getInt(_cursorIndexOfAssistBy));
        _item.setOutBy(_cursor.getInt(_cursorIndexOfOutBy));
        _item.setWicketTypeId(_cursor.getInt(_cursorIndexOfWicketTypeId));
        _item.setWicketTypeName(_cursor.getString(_cursorIndexOfWicketTypeName));
        _item.setReplaceWith(_cursor.getString(_cursorIndexOfReplaceWith));
        _item.setReplaceReason(_cursor.getString(_cursorIndexOfReplaceReason));
        _item.setOnStrikeStatus(_cursor.getInt(_cursorIndexOfOnStrikeStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one player's row in one inning by the three ids, whatever its status, and returns
   * null when there is no such row.
   */
  @Override
  public BatterStats getPlayerScore(final int matchId, final int matchInning, final int playerId) {
    // No status filter here, so an out batter's row is returned just like a batting one.
    final String _sql = "SELECT * FROM MatchBattingPlayerScoresTable where matchId = ? AND match_inning_id = ? AND player_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInning);
    _argIndex = 3;
    _statement.bindLong(_argIndex, playerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
      final int _cursorIndexOfPlayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "playerName");
      final int _cursorIndexOfPlayerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerUserId");
      final int _cursorIndexOfTotalRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "total_runs");
      final int _cursorIndexOfFours = CursorUtil.getColumnIndexOrThrow(_cursor, "fours");
      final int _cursorIndexOfSixes = CursorUtil.getColumnIndexOrThrow(_cursor, "sixes");
      final int _cursorIndexOfBall = CursorUtil.getColumnIndexOrThrow(_cursor, "ball");
      final int _cursorIndexOfStrikeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "strike_rate");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfWicketTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeId");
      final int _cursorIndexOfWicketTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeName");
      final int _cursorIndexOfReplaceWith = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceWith");
      final int _cursorIndexOfReplaceReason = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceReason");
      final int _cursorIndexOfOnStrikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "onStrikeStatus");
      final BatterStats _result;
      if(_cursor.moveToFirst()) {
        _result = new BatterStats();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setMatchId(_cursor.getInt(_cursorIndexOfMatchId));
        _result.setMatchInningId(_cursor.getInt(_cursorIndexOfMatchInningId));
        _result.setPlayerId(_cursor.getInt(_cursorIndexOfPlayerId));
        _result.setPlayerName(_cursor.getString(_cursorIndexOfPlayerName));
        _result.setPlayerUserId(_cursor.getInt(_cursorIndexOfPlayerUserId));
        _result.setTotalRuns(_cursor.getInt(_cursorIndexOfTotalRuns));
        _result.setFours(_cursor.getInt(_cursorIndexOfFours));
        _result.setSixes(_cursor.getInt(_cursorIndexOfSixes));
        _result.setBall(_cursor.getInt(_cursorIndexOfBall));
        _result.setStrikeRate(_cursor.getDouble(_cursorIndexOfStrikeRate));
        _result.setBowledBy(_cursor.getInt(_cursorIndexOfBowledBy));
        _result.setAssistBy(_cursor.getInt(_cursorIndexOfAssistBy));
        _result.setOutBy(_cursor.getInt(_cursorIndexOfOutBy));
        _result.setWicketTypeId(_cursor.getInt(_cursorIndexOfWicketTypeId));
        _result.setWicketTypeName(_cursor.getString(_cursorIndexOfWicketTypeName));
        _result.setReplaceWith(_cursor.getString(_cursorIndexOfReplaceWith));
        _result.setReplaceReason(_cursor.getString(_cursorIndexOfReplaceReason));
        _result.setOnStrikeStatus(_cursor.getInt(_cursorIndexOfOnStrikeStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes a player's rows with ball 0 in every inning of the match, in one transaction; rows
   * where the player has faced a ball are kept.
   */
  @Override
  public void deletePlayerByMatchId(final int matchId, final int playerId) {
    __db.assertNotSuspendingTransaction();
    // Uses the statement without a status filter, so a ball-0 row with any onStrikeStatus code is
    // removed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlayerByMatchId2.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, playerId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePlayerByMatchId2.release(_stmt);
    }
  }

  /**
   * Finds one player's row in the inning only if its status is 3, and returns null for a player
   * whose row holds any other code or who has no row.
   */
  @Override
  public BatterStats getOutPlayerScore(final int matchId, final int matchInningId,
      final int playerId) {
    // All four conditions must hold, so this returns the same row as getPlayerScore only when that
    // row's status is 3.
    final String _sql = "SELECT * FROM MatchBattingPlayerScoresTable where (matchId = ? AND match_inning_id = ? AND player_id=? AND onStrikeStatus=3)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, playerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
      final int _cursorIndexOfPlayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "playerName");
      final int _cursorIndexOfPlayerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerUserId");
      final int _cursorIndexOfTotalRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "total_runs");
      final int _cursorIndexOfFours = CursorUtil.getColumnIndexOrThrow(_cursor, "fours");
      final int _cursorIndexOfSixes = CursorUtil.getColumnIndexOrThrow(_cursor, "sixes");
      final int _cursorIndexOfBall = CursorUtil.getColumnIndexOrThrow(_cursor, "ball");
      final int _cursorIndexOfStrikeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "strike_rate");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfWicketTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeId");
      final int _cursorIndexOfWicketTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeName");
      final int _cursorIndexOfReplaceWith = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceWith");
      final int _cursorIndexOfReplaceReason = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceReason");
      final int _cursorIndexOfOnStrikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "onStrikeStatus");
      final BatterStats _result;
      if(_cursor.moveToFirst()) {
        _result = new BatterStats();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setMatchId(_cursor.getInt(_cursorIndexOfMatchId));
        _result.setMatchInningId(_cursor.getInt(_cursorIndexOfMatchInningId));
        _result.setPlayerId(_cursor.getInt(_cursorIndexOfPlayerId));
        _result.setPlayerName(_cursor.getString(_cursorIndexOfPlayerName));
        _result.setPlayerUserId(_cursor.getInt(_cursorIndexOfPlayerUserId));
        _result.setTotalRuns(_cursor.getInt(_cursorIndexOfTotalRuns));
        _result.setFours(_cursor.getInt(_cursorIndexOfFours));
        _result.setSixes(_cursor.getInt(_cursorIndexOfSixes));
        _result.setBall(_cursor.getInt(_cursorIndexOfBall));
        _result.setStrikeRate(_cursor.getDouble(_cursorIndexOfStrikeRate));
        _result.setBowledBy(_cursor.getInt(_cursorIndexOfBowledBy));
        _result.setAssistBy(_cursor.getInt(_cursorIndexOfAssistBy));
        _result.setOutBy(_cursor.getInt(_cursorIndexOfOutBy));
        _result.setWicketTypeId(_cursor.getInt(_cursorIndexOfWicketTypeId));
        _result.setWicketTypeName(_cursor.getString(_cursorIndexOfWicketTypeName));
        _result.setReplaceWith(_cursor.getString(_cursorIndexOfReplaceWith));
        _result.setReplaceReason(_cursor.getString(_cursorIndexOfReplaceReason));
        _result.setOnStrikeStatus(_cursor.getInt(_cursorIndexOfOnStrikeStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Adds up the fours column over the inning's rows whose matchId equals either of two ids.
   * Example: match 5 inning 1 rows with 2 and 3 fours plus a match 6 inning 1 row with 1 four give
   * getTotalFours(5, 6, 1) = 6; passing the same id twice sums one match.
   */
  @Override
  public int getTotalFours(final int matchId, final int matchId2, final int inningId) {
    // The parentheses keep the OR on the two match ids and apply the inning test to both; SUM runs
    // over every matching row whatever its status.
    final String _sql = "SELECT SUM(fours) FROM MatchBattingPlayerScoresTable WHERE (matchId=? OR matchId=?)AND  match_inning_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchId2);
    _argIndex = 3;
    _statement.bindLong(_argIndex, inningId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // The sum comes back as the single column at index 0 of the first row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a player's row in a match without an inning filter; when the player has rows in several
   * innings, only the first row SQLite returns is mapped.
   */
  @Override
  public BatterStats getPlayerByMatchId(final int matchId, final int playerId) {
    // The search key is matchId and player_id alone, so the returned row may belong to any inning
    // of the match.
    final String _sql = "SELECT * FROM MatchBattingPlayerScoresTable where (matchId = ? AND  player_id=? )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, playerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
      final int _cursorIndexOfPlayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "playerName");
      final int _cursorIndexOfPlayerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerUserId");
      final int _cursorIndexOfTotalRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "total_runs");
      final int _cursorIndexOfFours = CursorUtil.getColumnIndexOrThrow(_cursor, "fours");
      final int _cursorIndexOfSixes = CursorUtil.getColumnIndexOrThrow(_cursor, "sixes");
      final int _cursorIndexOfBall = CursorUtil.getColumnIndexOrThrow(_cursor, "ball");
      final int _cursorIndexOfStrikeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "strike_rate");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfWicketTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeId");
      final int _cursorIndexOfWicketTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketTypeName");
      final int _cursorIndexOfReplaceWith = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceWith");
      final int _cursorIndexOfReplaceReason = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceReason");
      final int _cursorIndexOfOnStrikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "onStrikeStatus");
      final BatterStats _result;
      // When no row matches, moveToFirst fails and the method returns null, matching the other
      // single-row reads.
      if(_cursor.moveToFirst()) {
        _result = new BatterStats();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setMatchId(_cursor.getInt(_cursorIndexOfMatchId));
        _result.setMatchInningId(_cursor.getInt(_cursorIndexOfMatchInningId));
        _result.setPlayerId(_cursor.getInt(_cursorIndexOfPlayerId));
        _result.setPlayerName(_cursor.getString(_cursorIndexOfPlayerName));
        _result.setPlayerUserId(_cursor.getInt(_cursorIndexOfPlayerUserId));
        _result.setTotalRuns(_cursor.getInt(_cursorIndexOfTotalRuns));
        _result.setFours(_cursor.getInt(_cursorIndexOfFours));
        _result.setSixes(_cursor.getInt(_cursorIndexOfSixes));
        _result.setBall(_cursor.getInt(_cursorIndexOfBall));
        _result.setStrikeRate(_cursor.getDouble(_cursorIndexOfStrikeRate));
        _result.setBowledBy(_cursor.getInt(_cursorIndexOfBowledBy));
        _result.setAssistBy(_cursor.getInt(_cursorIndexOfAssistBy));
        _result.setOutBy(_cursor.getInt(_cursorIndexOfOutBy));
        _result.setWicketTypeId(_cursor.getInt(_cursorIndexOfWicketTypeId));
        _result.setWicketTypeName(_cursor.getString(_cursorIndexOfWicketTypeName));
        _result.setReplaceWith(_cursor.getString(_cursorIndexOfReplaceWith));
        _result.setReplaceReason(_cursor.getString(_cursorIndexOfReplaceReason));
        _result.setOnStrikeStatus(_cursor.getInt(_cursorIndexOfOnStrikeStatus));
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
