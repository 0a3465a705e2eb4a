/*
 * Stores and queries the per-delivery rows of CricketMatchBallsTable through Room, and maps each
 * row to and from a BallDelivery with 27 columns. The four writes (insert, update, delete,
 * deleteByMatchId) each run in their own database transaction. They use adapters and a shared
 * statement that the constructor builds once from the RoomDatabase it is given. Every read follows
 * one path: acquire a pooled RoomSQLiteQuery, bind the match, innings and other filters by
 * position, run it, map the cursor, then close the cursor and release the query in a finally
 * block. Single-row lookups give null when nothing matches, list lookups give a new list that may
 * be empty, and COUNT or SUM lookups give an int.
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

import com.garbeza.upca.model2.BallDelivery;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BallDao with one fixed SQL statement per method on CricketMatchBallsTable. Its only
 * state is the final fields set in the constructor, so an instance keeps no per-call data and
 * behaves the same for every caller sharing the same RoomDatabase.
 */
public final class CricketBallDaoImpl implements BallDao {
  /**
   * Database that every method runs against. It opens and ends the transactions around writes, and
   * each query passes through it so Room can check the calling context before SQLite is touched.
   */
  private final RoomDatabase __db;

  /**
   * Holds the full 27-column INSERT used by insert(). The SQL from createQuery goes to Room's
   * shared-statement machinery, which may keep the compiled statement between calls, so bind must
   * set every position on each use.
   */
  private final EntityInsertionAdapter<BallDelivery> insertionAdapter;

  /**
   * Deletes one row keyed only by ball_id. The other fields of the BallDelivery passed in are
   * ignored, so an out-of-date object with the right id still removes the current row.
   */
  private final EntityDeletionOrUpdateAdapter<BallDelivery> deletionAdapter;

  /**
   * Rewrites every column of the row whose ball_id matches the entity's id. It uses the same
   * adapter class as deletion, which Room applies to both row-keyed DELETE and UPDATE statements.
   */
  private final EntityDeletionOrUpdateAdapter<BallDelivery> updateAdapter;

  /**
   * Reusable DELETE that takes only a match id. deleteByMatchId acquires it, binds the id and
   * releases it afterwards so that later calls can take it again.
   */
  private final SharedSQLiteStatement deleteByMatchIdStatement;

  /**
   * Takes the RoomDatabase that owns CricketMatchBallsTable. Nothing here touches the database
   * yet: the adapters only supply SQL text and bind methods, which run later when a DAO method is
   * called.
   */
  public CricketBallDaoImpl(RoomDatabase database) {
    this.__db = database;
    // INSERT OR ABORT makes a conflicting ball_id fail the statement with a constraint error
    // instead of replacing the stored delivery. insert() then never marks its transaction
    // successful, so nothing from that call is committed.
    this.insertionAdapter = new EntityInsertionAdapter<BallDelivery>(database) {
      @Override
      public String createQuery() {
        // a ball_id of 0 becomes NULL so SQLite assigns a new id
        return "INSERT OR ABORT INTO `CricketMatchBallsTable`(`ball_id`,`matchId`,`eventId`,`match_inning_id`,`over_id`,`bowled_by`,`off_strike_bowler`,`on_strike_bowler`,`batsman`,`non_striker`,`ball_number`,`team_runs`,`runs`,`wicketType`,`four`,`six`,`extras`,`extra_type`,`scoring_area`,`bowling_length`,`out_by`,`assist_by`,`non_striker_out`,`is_out`,`partnership`,`catch_dropped_by`,`is_dls`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 27 placeholders in the exact order of the column list in createQuery. Adding or
      // moving a column needs the same change here, in the update binding, and in every read
      // mapping below, because a misaligned position stores a value in the wrong column without
      // any error.
      @Override
      public void bind(SupportSQLiteStatement stmt, BallDelivery entity) {
        // The getter's value is bound unchanged, and only the SQL decides what 0 means. A non-zero
        // id is stored as given, and if that id is already taken it trips the OR ABORT conflict.
        // The id SQLite assigns is not written back into the BallDelivery by this insert.
        stmt.bindLong(1, entity.getBallId());
        stmt.bindLong(2, entity.getMatchId());
        stmt.bindLong(3, entity.getEventId());
        stmt.bindLong(4, entity.getMatchInningId());
        stmt.bindLong(5, entity.getOverId());
        stmt.bindLong(6, entity.getBowledBy());
        stmt.bindLong(7, entity.getOffStrikeBowler());
        stmt.bindLong(8, entity.getOnStrikeBowler());
        stmt.bindLong(9, entity.getBatsman());
        stmt.bindLong(10, entity.getNonStriker());
        stmt.bindLong(11, entity.getBallNumber());
        stmt.bindLong(12, entity.getTeamRuns());
        stmt.bindLong(13, entity.getRuns());
        stmt.bindLong(14, entity.getWicketType());
        stmt.bindLong(15, entity.getFour());
        stmt.bindLong(16, entity.getSix());
        stmt.bindLong(17, entity.getExtras());
        // A null extra type is stored as SQL NULL, not as text. Every extra_type IN or NOT IN
        // filter below treats NULL as matching nothing, so such rows are left out of all per-type
        // counts, sums and exclusion lookups.
        if (entity.getExtraType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getExtraType());
        }
        stmt.bindLong(19, entity.getScoringArea());
        stmt.bindLong(20, entity.getBowlingLength());
        stmt.bindLong(21, entity.getOutBy());
        stmt.bindLong(22, entity.getAssistBy());
        stmt.bindLong(23, entity.getNonStrikerOut());
        final int _tmp;
        // Stores the boolean as 1 or 0 because SQLite has no boolean type. The readers turn it
        // back with a non-zero test, so any non-zero value written by other code also reads as
        // true.
        _tmp = entity.isOut() ? 1 : 0;
        stmt.bindLong(24, _tmp);
        // partnership and catch_dropped_by are text columns that stay NULL when unset. An empty
        // string would instead be stored as a distinct non-NULL value and read back as empty text
        // rather than null.
        if (entity.getPartnership() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, entity.getPartnership());
        }
        if (entity.getCatchDroppedBy() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getCatchDroppedBy());
        }
        // is_dls fills the last placeholder, matching the 27 columns named in the INSERT. A
        // position past 27 has no placeholder and cannot be bound.
        stmt.bindLong(27, entity.getIsDls());
      }
    };
    // DELETE keyed by ball_id alone. A ball that was never inserted, or was already removed,
    // matches no row and is skipped without error.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BallDelivery>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CricketMatchBallsTable` WHERE `ball_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BallDelivery entity) {
        // Only the primary key is bound, so a BallDelivery holding just its id is enough. For
        // example, one with ball id 42 deletes row 42 whatever its other fields contain.
        stmt.bindLong(1, entity.getBallId());
      }
    };
    // UPDATE that overwrites all 27 columns, ball_id included, on the row found by the entity's
    // current id.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BallDelivery>(database) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement and raises an error on a constraint failure. Rows whose
        // ball_id does not match are untouched, so updating a ball with id 0 changes nothing
        // unless a row with id 0 exists.
        return "UPDATE OR ABORT `CricketMatchBallsTable` SET `ball_id` = ?,`matchId` = ?,`eventId` = ?,`match_inning_id` = ?,`over_id` = ?,`bowled_by` = ?,`off_strike_bowler` = ?,`on_strike_bowler` = ?,`batsman` = ?,`non_striker` = ?,`ball_number` = ?,`team_runs` = ?,`runs` = ?,`wicketType` = ?,`four` = ?,`six` = ?,`extras` = ?,`extra_type` = ?,`scoring_area` = ?,`bowling_length` = ?,`out_by` = ?,`assist_by` = ?,`non_striker_out` = ?,`is_out` = ?,`partnership` = ?,`catch_dropped_by` = ?,`is_dls` = ? WHERE `ball_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BallDelivery entity) {
        // Position 1 sets ball_id in the SET list. It takes the same getter as position 28, so the
        // key never changes through this adapter.
        stmt.bindLong(1, entity.getBallId());
        stmt.bindLong(2, entity.getMatchId());
        stmt.bindLong(3, entity.getEventId());
        stmt.bindLong(4, entity.getMatchInningId());
        stmt.bindLong(5, entity.getOverId());
        stmt.bindLong(6, entity.getBowledBy());
        stmt.bindLong(7, entity.getOffStrikeBowler());
        stmt.bindLong(8, entity.getOnStrikeBowler());
        stmt.bindLong(9, entity.getBatsman());
        stmt.bindLong(10, entity.getNonStriker());
        stmt.bindLong(11, entity.getBallNumber());
        stmt.bindLong(12, entity.getTeamRuns());
        stmt.bindLong(13, entity.getRuns());
        stmt.bindLong(14, entity.getWicketType());
        stmt.bindLong(15, entity.getFour());
        stmt.bindLong(16, entity.getSix());
        stmt.bindLong(17, entity.getExtras());
        // Same NULL rule as the insert binding: a null extra type stores NULL, which then keeps
        // the row out of every extra_type IN or NOT IN filter.
        if (entity.getExtraType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getExtraType());
        }
        stmt.bindLong(19, entity.getScoringArea());
        stmt.bindLong(20, entity.getBowlingLength());
        stmt.bindLong(21, entity.getOutBy());
        stmt.bindLong(22, entity.getAssistBy());
        stmt.bindLong(23, entity.getNonStrikerOut());
        final int _tmp;
        // Mirrors the insert's 1/0 conversion, so isOut survives an update followed by a read
        // unchanged.
        _tmp = entity.isOut() ? 1 : 0;
        stmt.bindLong(24, _tmp);
        if (entity.getPartnership() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, entity.getPartnership());
        }
        if (entity.getCatchDroppedBy() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getCatchDroppedBy());
        }
        // is_dls is the last SET value; the one placeholder left belongs to the WHERE key.
        stmt.bindLong(27, entity.getIsDls());
        // Position 28 feeds the WHERE clause. Example: a BallDelivery with ball id 17 binds 17 at
        // positions 1 and 28, so row 17 is rewritten in place. Feeding position 28 from a
        // different getter would update a different row.
        stmt.bindLong(28, entity.getBallId());
      }
    };
    // Shared statement behind deleteByMatchId; its SQL has a single placeholder for the match id.
    this.deleteByMatchIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no innings or over filter, so every delivery of the match in every innings is
        // removed by this one statement.
        final String _query = "DELETE FROM CricketMatchBallsTable WHERE matchId=?";
        return _query;
      }
    };
  }

  /**
   * Removes the row whose ball_id equals the ball's id, inside a transaction that commits only if
   * the adapter returns normally.
   */
  @Override
  public void delete(final BallDelivery ball) {
    // Room's check against calling this blocking method from inside a suspending transaction. It
    // runs before anything else, so misuse is reported before the database is touched.
    __db.assertNotSuspendingTransaction();
    // Opens a transaction so that the delete is atomic. If the caller already holds one, this
    // nests inside it, and the outcome follows the outermost transaction.
    __db.beginTransaction();
    try {
      // handle binds the id and executes the DELETE. A missing row deletes nothing and raises no
      // error, and the affected-row count that handle returns is discarded here.
      deletionAdapter.handle(ball);
      // Success is marked only after the statement has run. An exception above skips this line.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path. It commits when success was marked and rolls back otherwise, so a
      // failed delete leaves the table unchanged.
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row, matched by ball id, with every field of ball, using the same
   * transaction pattern as delete.
   */
  @Override
  public void update(final BallDelivery ball) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the full-row UPDATE. If no row has this ball id, nothing is written and the
      // method still returns normally, so a caller cannot tell a real update from a no-op.
      updateAdapter.handle(ball);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds ball as a new row in its own transaction. The ball_id it ends up with, given or assigned
   * by SQLite, is not returned, so a caller that needs it must read it back with a query.
   */
  @Override
  public void insert(final BallDelivery ball) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A duplicate non-zero ball_id makes the OR ABORT insert throw here. The exception skips
      // setTransactionSuccessful, so the transaction is rolled back in finally.
      insertionAdapter.insert(ball);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every delivery of one over in one innings of one match, as a new list that is empty
   * rather than null when the over has no balls.
   */
  @Override
  public List<BallDelivery> getBallsInOver(final int matchId, final int matchInningId,
      final int overId) {
    final String _sql = "SELECT * FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id=? AND over_id=?";
    // Takes a pooled query object sized for 3 placeholders. It must go back to the pool through
    // release, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders are filled by position in the SQL's order: match, then innings, then over.
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, overId);
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT and returns a cursor over the matching rows. All rows are copied into
    // objects below before the cursor closes, so the returned list does not depend on the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the table's physical column order. A renamed or missing column makes this lookup
      // throw instead of returning wrong data.
      final int _cursorIndexOfBallId = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfOverId = CursorUtil.getColumnIndexOrThrow(_cursor, "over_id");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfOffStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "off_strike_bowler");
      final int _cursorIndexOfOnStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "on_strike_bowler");
      final int _cursorIndexOfBatsman = CursorUtil.getColumnIndexOrThrow(_cursor, "batsman");
      final int _cursorIndexOfNonStriker = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker");
      final int _cursorIndexOfBallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_number");
      final int _cursorIndexOfTeamRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "team_runs");
      final int _cursorIndexOfRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "runs");
      final int _cursorIndexOfWicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketType");
      final int _cursorIndexOfFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four");
      final int _cursorIndexOfSix = CursorUtil.getColumnIndexOrThrow(_cursor, "six");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final int _cursorIndexOfExtraType = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_type");
      final int _cursorIndexOfScoringArea = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring_area");
      final int _cursorIndexOfBowlingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "bowling_length");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfNonStrikerOut = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker_out");
      final int _cursorIndexOfIsOut = CursorUtil.getColumnIndexOrThrow(_cursor, "is_out");
      final int _cursorIndexOfPartnership = CursorUtil.getColumnIndexOrThrow(_cursor, "partnership");
      final int _cursorIndexOfCatchDroppedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "catch_dropped_by");
      final int _cursorIndexOfIsDls = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dls");
      // Presizes the list to the number of rows, so an over with 6 balls allocates exactly 6
      // slots.
      final List<BallDelivery> _result = new ArrayList<BallDelivery>(_cursor.getCount());
      // Each row becomes a fresh BallDelivery filled through its setters. Changing a returned
      // object does not change the table until it is passed to update.
      while(_cursor.moveToNext()) {
        final BallDelivery _item;
        _item = new BallDelivery();
        final int _tmpBallId;
        _tmpBallId = _cursor.getInt(_cursorIndexOfBallId);
        _item.setBallId(_tmpBallId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _item.setMatchId(_tmpMatchId);
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final int _tmpMatchInningId;
        _tmpMatchInningId = _cursor.getInt(_cursorIndexOfMatchInningId);
        _item.setMatchInningId(_tmpMatchInningId);
        final int _tmpOverId;
        _tmpOverId = _cursor.getInt(_cursorIndexOfOverId);
        _item.setOverId(_tmpOverId);
        final int _tmpBowledBy;
        _tmpBowledBy = _cursor.getInt(_cursorIndexOfBowledBy);
        _item.setBowledBy(_tmpBowledBy);
        final int _tmpOffStrikeBowler;
        _tmpOffStrikeBowler = _cursor.getInt(_cursorIndexOfOffStrikeBowler);
        _item.setOffStrikeBowler(_tmpOffStrikeBowler);
        final int _tmpOnStrikeBowler;
        _tmpOnStrikeBowler = _cursor.getInt(_cursorIndexOfOnStrikeBowler);
        _item.setOnStrikeBowler(_tmpOnStrikeBowler);
        final int _tmpBatsman;
        _tmpBatsman = _cursor.getInt(_cursorIndexOfBatsman);
        _item.setBatsman(_tmpBatsman);
        final int _tmpNonStriker;
        _tmpNonStriker = _cursor.getInt(_cursorIndexOfNonStriker);
        _item.setNonStriker(_tmpNonStriker);
        final int _tmpBallNumber;
        _tmpBallNumber = _cursor.getInt(_cursorIndexOfBallNumber);
        _item.setBallNumber(_tmpBallNumber);
        final int _tmpTeamRuns;
        _tmpTeamRuns = _cursor.getInt(_cursorIndexOfTeamRuns);
        _item.setTeamRuns(_tmpTeamRuns);
        final int _tmpRuns;
        _tmpRuns = _cursor.getInt(_cursorIndexOfRuns);
        _item.setRuns(_tmpRuns);
        final int _tmpWicketType;
        _tmpWicketType = _cursor.getInt(_cursorIndexOfWicketType);
        _item.setWicketType(_tmpWicketType);
        final int _tmpFour;
        _tmpFour = _cursor.getInt(_cursorIndexOfFour);
        _item.setFour(_tmpFour);
        final int _tmpSix;
        _tmpSix = _cursor.getInt(_cursorIndexOfSix);
        _item.setSix(_tmpSix);
        final int _tmpExtras;
        _tmpExtras = _cursor.getInt(_cursorIndexOfExtras);
        _item.setExtras(_tmpExtras);
        final String _tmpExtraType;
        // extra_type is read as a String and may be null for rows stored with a NULL type.
        _tmpExtraType = _cursor.getString(_cursorIndexOfExtraType);
        _item.setExtraType(_tmpExtraType);
        final int _tmpScoringArea;
        _tmpScoringArea = _cursor.getInt(_cursorIndexOfScoringArea);
        _item.setScoringArea(_tmpScoringArea);
        final int _tmpBowlingLength;
        _tmpBowlingLength = _cursor.getInt(_cursorIndexOfBowlingLength);
        _item.setBowlingLength(_tmpBowlingLength);
        final int _tmpOutBy;
        _tmpOutBy = _cursor.getInt(_cursorIndexOfOutBy);
        _item.setOutBy(_tmpOutBy);
        final int _tmpAssistBy;
        _tmpAssistBy = _cursor.getInt(_cursorIndexOfAssistBy);
        _item.setAssistBy(_tmpAssistBy);
        final int _tmpNonStrikerOut;
        _tmpNonStrikerOut = _cursor.getInt(_cursorIndexOfNonStrikerOut);
        _item.setNonStrikerOut(_tmpNonStrikerOut);
        final boolean _tmpIsOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOut);
        // Any non-zero is_out reads as true and 0 reads as false, matching the 1/0 that the
        // adapters write.
        _tmpIsOut = _tmp != 0;
        _item.setOut(_tmpIsOut);
        final String _tmpPartnership;
        _tmpPartnership = _cursor.getString(_cursorIndexOfPartnership);
        _item.setPartnership(_tmpPartnership);
        final String _tmpCatchDroppedBy;
        _tmpCatchDroppedBy = _cursor.getString(_cursorIndexOfCatchDroppedBy);
        _item.setCatchDroppedBy(_tmpCatchDroppedBy);
        final int _tmpIsDls;
        _tmpIsDls = _cursor.getInt(_cursorIndexOfIsDls);
        _item.setIsDls(_tmpIsDls);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both steps run even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sums the extras column over the balls of one over whose extra_type equals extraType. Its SQL
   * differs from sumInOverByType only in spacing, so both return the same value for the same
   * arguments.
   */
  @Override
  public int sumExtrasOfTypeB(final int matchId, final int matchInningId, final String extraType,
      final int overId) {
    // IN with a single placeholder acts as equality: only rows whose extra_type equals the bound
    // string are summed. Example: two 'wide' rows with extras 1 and 2 in the over give 3.
    final String _sql = "SELECT SUM(extras) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND  over_id=? AND extra_type IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    // The method lists extraType before overId, but the SQL needs the over id third. So overId
    // goes to position 3 and extraType to position 4.
    _statement.bindLong(_argIndex, overId);
    _argIndex = 4;
    // A null extraType binds NULL, and extra_type IN (NULL) is never true. The filter then matches
    // no row, and SUM over no rows is NULL.
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // SUM without GROUP BY always yields exactly one row, so moveToFirst succeeds even when no
      // ball matches. The zero fallback is not what handles that case; the value read is the
      // cursor's int reading of a NULL aggregate.
      if (_cursor.moveToFirst()) {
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
   * Another over-level sum of extras for one extra type. The over id is bound third and the type
   * fourth to follow the SQL's order.
   */
  @Override
  public int sumInOverByTypeC(final int matchId, final int matchInningId, final String extraType,
      final int overId) {
    // Match, innings and over must all equal the bound ids before the type test applies, so an
    // over id from another innings never mixes in.
    final String _sql = "SELECT SUM(extras) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND over_id=? AND extra_type  IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, overId);
    _argIndex = 4;
    // With a null extraType no row passes the IN test, so the sum is over nothing.
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // This aggregate returns one row whatever the filter matched, so the else branch is reached
      // only if the cursor is somehow empty.
      if (_cursor.moveToFirst()) {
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
   * Over-level SUM(extras) for one extra type. Its SQL differs from sumInOverByType only in
   * whitespace, so the results agree for equal arguments.
   */
  @Override
  public int sumInOverByTypeD(final int matchId, final int matchInningId, final String extraType,
      final int overId) {
    // Example: an over holding wide/1, wide/1 and no-ball/1, asked for 'wide', sums the two wide
    // rows to 2.
    final String _sql = "SELECT  SUM(extras) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND over_id=? AND extra_type IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, overId);
    _argIndex = 4;
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The string is compared as stored, so its spelling must match what the insert wrote into
      // extra_type.
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
   * Counts balls of one extra type across a whole innings; there is no over filter here.
   */
  @Override
  public int countExtrasOfType(final int matchId, final int matchInningId,
      final String extraType) {
    // COUNT(*) counts matching rows, not the extras values in them, so a wide worth 5 extras still
    // adds 1.
    final String _sql = "SELECT COUNT(*) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND extra_type  IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    // A null extraType gives a count of 0, because extra_type IN (NULL) matches nothing.
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT always returns one row, so the result is the count itself, 0 when nothing matches.
      if (_cursor.moveToFirst()) {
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
   * Finds the newest delivery of an innings, by largest ball_id, whose extra_type differs from
   * extraType and whose wicketType is not 11. Returns null if no row qualifies.
   */
  @Override
  public BallDelivery getLastBallExcludingExtraAndWicket(final int matchId, final int matchInningId,
      final String extraType) {
    // NOT IN (?) is not true for rows whose extra_type is NULL, so those rows are skipped as well.
    // Example: ids 30 (type equal to extraType), 29 (wicketType 11) and 28 (another non-NULL type)
    // yield row 28.
    final String _sql = "SELECT * FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND extra_type NOT IN (?) AND wicketType NOT IN (11) ORDER BY ball_id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    // Binding NULL makes extra_type NOT IN (NULL) unknown for every row, so a null extraType
    // always ends in a null result.
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Same by-name column lookup as the list readers; it runs even when no row comes back.
      final int _cursorIndexOfBallId = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfOverId = CursorUtil.getColumnIndexOrThrow(_cursor, "over_id");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfOffStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "off_strike_bowler");
      final int _cursorIndexOfOnStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "on_strike_bowler");
      final int _cursorIndexOfBatsman = CursorUtil.getColumnIndexOrThrow(_cursor, "batsman");
      final int _cursorIndexOfNonStriker = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker");
      final int _cursorIndexOfBallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_number");
      final int _cursorIndexOfTeamRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "team_runs");
      final int _cursorIndexOfRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "runs");
      final int _cursorIndexOfWicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketType");
      final int _cursorIndexOfFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four");
      final int _cursorIndexOfSix = CursorUtil.getColumnIndexOrThrow(_cursor, "six");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final int _cursorIndexOfExtraType = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_type");
      final int _cursorIndexOfScoringArea = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring_area");
      final int _cursorIndexOfBowlingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "bowling_length");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfNonStrikerOut = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker_out");
      final int _cursorIndexOfIsOut = CursorUtil.getColumnIndexOrThrow(_cursor, "is_out");
      final int _cursorIndexOfPartnership = CursorUtil.getColumnIndexOrThrow(_cursor, "partnership");
      final int _cursorIndexOfCatchDroppedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "catch_dropped_by");
      final int _cursorIndexOfIsDls = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dls");
      final BallDelivery _result;
      // LIMIT 1 leaves at most one row, so a single moveToFirst check replaces the loop.
      if(_cursor.moveToFirst()) {
        _result = new BallDelivery();
        final int _tmpBallId;
        _tmpBallId = _cursor.getInt(_cursorIndexOfBallId);
        _result.setBallId(_tmpBallId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _result.setMatchId(_tmpMatchId);
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _result.setEventId(_tmpEventId);
        final int _tmpMatchInningId;
        _tmpMatchInningId = _cursor.getInt(_cursorIndexOfMatchInningId);
        _result.setMatchInningId(_tmpMatchInningId);
        final int _tmpOverId;
        _tmpOverId = _cursor.getInt(_cursorIndexOfOverId);
        _result.setOverId(_tmpOverId);
        final int _tmpBowledBy;
        _tmpBowledBy = _cursor.getInt(_cursorIndexOfBowledBy);
        _result.setBowledBy(_tmpBowledBy);
        final int _tmpOffStrikeBowler;
        _tmpOffStrikeBowler = _cursor.getInt(_cursorIndexOfOffStrikeBowler);
        _result.setOffStrikeBowler(_tmpOffStrikeBowler);
        final int _tmpOnStrikeBowler;
        _tmpOnStrikeBowler = _cursor.getInt(_cursorIndexOfOnStrikeBowler);
        _result.setOnStrikeBowler(_tmpOnStrikeBowler);
        final int _tmpBatsman;
        _tmpBatsman = _cursor.getInt(_cursorIndexOfBatsman);
        _result.setBatsman(_tmpBatsman);
        final int _tmpNonStriker;
        _tmpNonStriker = _cursor.getInt(_cursorIndexOfNonStriker);
        _result.setNonStriker(_tmpNonStriker);
        final int _tmpBallNumber;
        _tmpBallNumber = _cursor.getInt(_cursorIndexOfBallNumber);
        _result.setBallNumber(_tmpBallNumber);
        final int _tmpTeamRuns;
        _tmpTeamRuns = _cursor.getInt(_cursorIndexOfTeamRuns);
        _result.setTeamRuns(_tmpTeamRuns);
        final int _tmpRuns;
        _tmpRuns = _cursor.getInt(_cursorIndexOfRuns);
        _result.setRuns(_tmpRuns);
        final int _tmpWicketType;
        _tmpWicketType = _cursor.getInt(_cursorIndexOfWicketType);
        _result.setWicketType(_tmpWicketType);
        final int _tmpFour;
        _tmpFour = _cursor.getInt(_cursorIndexOfFour);
        _result.setFour(_tmpFour);
        final int _tmpSix;
        _tmpSix = _cursor.getInt(_cursorIndexOfSix);
        _result.setSix(_tmpSix);
        final int _tmpExtras;
        _tmpExtras = _cursor.getInt(_cursorIndexOfExtras);
        _result.setExtras(_tmpExtras);
        final String _tmpExtraType;
        // A NULL extra type cannot reach this line, because the NOT IN filter already excluded
        // such rows.
        _tmpExtraType = _cursor.getString(_cursorIndexOfExtraType);
        _result.setExtraType(_tmpExtraType);
        final int _tmpScoringArea;
        _tmpScoringArea = _cursor.getInt(_cursorIndexOfScoringArea);
        _result.setScoringArea(_tmpScoringArea);
        final int _tmpBowlingLength;
        _tmpBowlingLength = _cursor.getInt(_cursorIndexOfBowlingLength);
        _result.setBowlingLength(_tmpBowlingLength);
        final int _tmpOutBy;
        _tmpOutBy = _cursor.getInt(_cursorIndexOfOutBy);
        _result.setOutBy(_tmpOutBy);
        final int _tmpAssistBy;
        _tmpAssistBy = _cursor.getInt(_cursorIndexOfAssistBy);
        _result.setAssistBy(_tmpAssistBy);
        final int _tmpNonStrikerOut;
        _tmpNonStrikerOut = _cursor.getInt(_cursorIndexOfNonStrikerOut);
        _result.setNonStrikerOut(_tmpNonStrikerOut);
        final boolean _tmpIsOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOut);
        // Non-zero is_out reads as true.
        _tmpIsOut = _tmp != 0;
        _result.setOut(_tmpIsOut);
        final String _tmpPartnership;
        _tmpPartnership = _cursor.getString(_cursorIndexOfPartnership);
        _result.setPartnership(_tmpPartnership);
        final String _tmpCatchDroppedBy;
        _tmpCatchDroppedBy = _cursor.getString(_cursorIndexOfCatchDroppedBy);
        _result.setCatchDroppedBy(_tmpCatchDroppedBy);
        final int _tmpIsDls;
        _tmpIsDls = _cursor.getInt(_cursorIndexOfIsDls);
        _result.setIsDls(_tmpIsDls);
      } else {
        // When no row qualifies the method returns null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts balls of one extra type across an innings. Its SQL is the same as countExtrasOfType and
   * countByExtraType, so the three return equal values for equal arguments.
   */
  @Override
  public int countExtrasOfTypeB(final int matchId, final int matchInningId,
      final String extraType) {
    final String _sql = "SELECT COUNT(*) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND extra_type  IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    // A null extraType matches no row, so the count is 0.
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // The single COUNT row holds the answer.
      if (_cursor.moveToFirst()) {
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
   * Removes every delivery of one match, whatever its innings or over, in a single statement
   * inside one transaction.
   */
  @Override
  public void deleteByMatchId(int matchId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared DELETE statement, which must be handed back through release once the call
    // ends.
    final SupportSQLiteStatement _stmt = deleteByMatchIdStatement.acquire();
    int _argIndex = 1;
    // The match id is bound before the transaction opens. Binding touches no rows, so this order
    // does not affect atomicity.
    _stmt.bindLong(_argIndex, matchId);
    __db.beginTransaction();
    try {
      // Executes the DELETE. executeUpdateDelete returns the number of removed rows, but it is
      // ignored, so deleting a match that has no balls is a silent no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Commits when success was marked and rolls back otherwise, so a failed delete leaves all
      // the match's balls in place.
      __db.endTransaction();
      // Release comes after endTransaction inside finally, so the statement is returned even when
      // the delete throws.
      deleteByMatchIdStatement.release(_stmt);
    }
  }

  /**
   * Lists the deliveries of one over where on_strike_bowler equals bowlerId.
   * countBowlerBallsInOver filters on bowled_by instead, so the two can differ for the same id
   * wherever those columns hold different values.
   */
  @Override
  public List<BallDelivery> getBallsByOverAndBowler(final int matchId, final int matchInningId,
      final int overId, final int bowlerId) {
    // Four placeholders, bound in SQL order: match, innings, over, bowler.
    final String _sql = "SELECT * FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id=? AND over_id = ? AND on_strike_bowler=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, overId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, bowlerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBallId = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfOverId = CursorUtil.getColumnIndexOrThrow(_cursor, "over_id");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfOffStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "off_strike_bowler");
      final int _cursorIndexOfOnStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "on_strike_bowler");
      final int _cursorIndexOfBatsman = CursorUtil.getColumnIndexOrThrow(_cursor, "batsman");
      final int _cursorIndexOfNonStriker = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker");
      final int _cursorIndexOfBallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_number");
      final int _cursorIndexOfTeamRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "team_runs");
      final int _cursorIndexOfRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "runs");
      final int _cursorIndexOfWicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketType");
      final int _cursorIndexOfFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four");
      final int _cursorIndexOfSix = CursorUtil.getColumnIndexOrThrow(_cursor, "six");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final int _cursorIndexOfExtraType = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_type");
      final int _cursorIndexOfScoringArea = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring_area");
      final int _cursorIndexOfBowlingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "bowling_length");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfNonStrikerOut = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker_out");
      final int _cursorIndexOfIsOut = CursorUtil.getColumnIndexOrThrow(_cursor, "is_out");
      final int _cursorIndexOfPartnership = CursorUtil.getColumnIndexOrThrow(_cursor, "partnership");
      final int _cursorIndexOfCatchDroppedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "catch_dropped_by");
      final int _cursorIndexOfIsDls = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dls");
      // An over in which that bowler id never appears as on_strike_bowler gives an empty list.
      final List<BallDelivery> _result = new ArrayList<BallDelivery>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BallDelivery _item;
        _item = new BallDelivery();
        final int _tmpBallId;
        _tmpBallId = _cursor.getInt(_cursorIndexOfBallId);
        _item.setBallId(_tmpBallId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _item.setMatchId(_tmpMatchId);
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final int _tmpMatchInningId;
        _tmpMatchInningId = _cursor.getInt(_cursorIndexOfMatchInningId);
        _item.setMatchInningId(_tmpMatchInningId);
        final int _tmpOverId;
        _tmpOverId = _cursor.getInt(_cursorIndexOfOverId);
        _item.setOverId(_tmpOverId);
        final int _tmpBowledBy;
        _tmpBowledBy = _cursor.getInt(_cursorIndexOfBowledBy);
        _item.setBowledBy(_tmpBowledBy);
        final int _tmpOffStrikeBowler;
        _tmpOffStrikeBowler = _cursor.getInt(_cursorIndexOfOffStrikeBowler);
        _item.setOffStrikeBowler(_tmpOffStrikeBowler);
        final int _tmpOnStrikeBowler;
        _tmpOnStrikeBowler = _cursor.getInt(_cursorIndexOfOnStrikeBowler);
        _item.setOnStrikeBowler(_tmpOnStrikeBowler);
        final int _tmpBatsman;
        _tmpBatsman = _cursor.getInt(_cursorIndexOfBatsman);
        _item.setBatsman(_tmpBatsman);
        final int _tmpNonStriker;
        _tmpNonStriker = _cursor.getInt(_cursorIndexOfNonStriker);
        _item.setNonStriker(_tmpNonStriker);
        final int _tmpBallNumber;
        _tmpBallNumber = _cursor.getInt(_cursorIndexOfBallNumber);
        _item.setBallNumber(_tmpBallNumber);
        final int _tmpTeamRuns;
        _tmpTeamRuns = _cursor.getInt(_cursorIndexOfTeamRuns);
        _item.setTeamRuns(_tmpTeamRuns);
        final int _tmpRuns;
        _tmpRuns = _cursor.getInt(_cursorIndexOfRuns);
        _item.setRuns(_tmpRuns);
        final int _tmpWicketType;
        _tmpWicketType = _cursor.getInt(_cursorIndexOfWicketType);
        _item.setWicketType(_tmpWicketType);
        final int _tmpFour;
        _tmpFour = _cursor.getInt(_cursorIndexOfFour);
        _item.setFour(_tmpFour);
        final int _tmpSix;
        _tmpSix = _cursor.getInt(_cursorIndexOfSix);
        _item.setSix(_tmpSix);
        final int _tmpExtras;
        _tmpExtras = _cursor.getInt(_cursorIndexOfExtras);
        _item.setExtras(_tmpExtras);
        final String _tmpExtraType;
        // Rows may carry a null extra type here, since this query has no extra_type filter.
        _tmpExtraType = _cursor.getString(_cursorIndexOfExtraType);
        _item.setExtraType(_tmpExtraType);
        final int _tmpScoringArea;
        _tmpScoringArea = _cursor.getInt(_cursorIndexOfScoringArea);
        _item.setScoringArea(_tmpScoringArea);
        final int _tmpBowlingLength;
        _tmpBowlingLength = _cursor.getInt(_cursorIndexOfBowlingLength);
        _item.setBowlingLength(_tmpBowlingLength);
        final int _tmpOutBy;
        _tmpOutBy = _cursor.getInt(_cursorIndexOfOutBy);
        _item.setOutBy(_tmpOutBy);
        final int _tmpAssistBy;
        _tmpAssistBy = _cursor.getInt(_cursorIndexOfAssistBy);
        _item.setAssistBy(_tmpAssistBy);
        final int _tmpNonStrikerOut;
        _tmpNonStrikerOut = _cursor.getInt(_cursorIndexOfNonStrikerOut);
        _item.setNonStrikerOut(_tmpNonStrikerOut);
        final boolean _tmpIsOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOut);
        // is_out is turned back into a boolean by a non-zero test.
        _tmpIsOut = _tmp != 0;
        _item.setOut(_tmpIsOut);
        final String _tmpPartnership;
        _tmpPartnership = _cursor.getString(_cursorIndexOfPartnership);
        _item.setPartnership(_tmpPartnership);
        final String _tmpCatchDroppedBy;
        _tmpCatchDroppedBy = _cursor.getString(_cursorIndexOfCatchDroppedBy);
        _item.setCatchDroppedBy(_tmpCatchDroppedBy);
        final int _tmpIsDls;
        _tmpIsDls = _cursor.getInt(_cursorIndexOfIsDls);
        _item.setIsDls(_tmpIsDls);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the deliveries of one over in one innings. It uses the same filter as getBallsInOver,
   * and its SQL has no ORDER BY, so the list follows SQLite's scan order rather than any sort key.
   */
  @Override
  public List<BallDelivery> getBallsInOverOrdered(final int matchId, final int matchInningId,
      final int overId) {
    // Only equality filters on match, innings and over; no sort clause follows them.
    final String _sql = "SELECT * FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id=? AND over_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, overId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBallId = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfOverId = CursorUtil.getColumnIndexOrThrow(_cursor, "over_id");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfOffStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "off_strike_bowler");
      final int _cursorIndexOfOnStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "on_strike_bowler");
      final int _cursorIndexOfBatsman = CursorUtil.getColumnIndexOrThrow(_cursor, "batsman");
      final int _cursorIndexOfNonStriker = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker");
      final int _cursorIndexOfBallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_number");
      final int _cursorIndexOfTeamRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "team_runs");
      final int _cursorIndexOfRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "runs");
      final int _cursorIndexOfWicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketType");
      final int _cursorIndexOfFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four");
      final int _cursorIndexOfSix = CursorUtil.getColumnIndexOrThrow(_cursor, "six");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final int _cursorIndexOfExtraType = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_type");
      final int _cursorIndexOfScoringArea = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring_area");
      final int _cursorIndexOfBowlingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "bowling_length");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfNonStrikerOut = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker_out");
      final int _cursorIndexOfIsOut = CursorUtil.getColumnIndexOrThrow(_cursor, "is_out");
      final int _cursorIndexOfPartnership = CursorUtil.getColumnIndexOrThrow(_cursor, "partnership");
      final int _cursorIndexOfCatchDroppedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "catch_dropped_by");
      final int _cursorIndexOfIsDls = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dls");
      // The list is presized to the row count; an over with no balls gives an empty list.
      final List<BallDelivery> _result = new ArrayList<BallDelivery>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BallDelivery _item;
        _item = new BallDelivery();
        final int _tmpBallId;
        _tmpBallId = _cursor.getInt(_cursorIndexOfBallId);
        _item.setBallId(_tmpBallId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _item.setMatchId(_tmpMatchId);
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final int _tmpMatchInningId;
        _tmpMatchInningId = _cursor.getInt(_cursorIndexOfMatchInningId);
        _item.setMatchInningId(_tmpMatchInningId);
        final int _tmpOverId;
        _tmpOverId = _cursor.getInt(_cursorIndexOfOverId);
        _item.setOverId(_tmpOverId);
        final int _tmpBowledBy;
        _tmpBowledBy = _cursor.getInt(_cursorIndexOfBowledBy);
        _item.setBowledBy(_tmpBowledBy);
        final int _tmpOffStrikeBowler;
        _tmpOffStrikeBowler = _cursor.getInt(_cursorIndexOfOffStrikeBowler);
        _item.setOffStrikeBowler(_tmpOffStrikeBowler);
        final int _tmpOnStrikeBowler;
        _tmpOnStrikeBowler = _cursor.getInt(_cursorIndexOfOnStrikeBowler);
        _item.setOnStrikeBowler(_tmpOnStrikeBowler);
        final int _tmpBatsman;
        _tmpBatsman = _cursor.getInt(_cursorIndexOfBatsman);
        _item.setBatsman(_tmpBatsman);
        final int _tmpNonStriker;
        _tmpNonStriker = _cursor.getInt(_cursorIndexOfNonStriker);
        _item.setNonStriker(_tmpNonStriker);
        final int _tmpBallNumber;
        _tmpBallNumber = _cursor.getInt(_cursorIndexOfBallNumber);
        _item.setBallNumber(_tmpBallNumber);
        final int _tmpTeamRuns;
        _tmpTeamRuns = _cursor.getInt(_cursorIndexOfTeamRuns);
        _item.setTeamRuns(_tmpTeamRuns);
        final int _tmpRuns;
        _tmpRuns = _cursor.getInt(_cursorIndexOfRuns);
        _item.setRuns(_tmpRuns);
        final int _tmpWicketType;
        _tmpWicketType = _cursor.getInt(_cursorIndexOfWicketType);
        _item.setWicketType(_tmpWicketType);
        final int _tmpFour;
        _tmpFour = _cursor.getInt(_cursorIndexOfFour);
        _item.setFour(_tmpFour);
        final int _tmpSix;
        _tmpSix = _cursor.getInt(_cursorIndexOfSix);
        _item.setSix(_tmpSix);
        final int _tmpExtras;
        _tmpExtras = _cursor.getInt(_cursorIndexOfExtras);
        _item.setExtras(_tmpExtras);
        final String _tmpExtraType;
        // The text value is copied as read; a NULL column gives whatever getString returns for
        // NULL.
        _tmpExtraType = _cursor.getString(_cursorIndexOfExtraType);
        _item.setExtraType(_tmpExtraType);
        final int _tmpScoringArea;
        _tmpScoringArea = _cursor.getInt(_cursorIndexOfScoringArea);
        _item.setScoringArea(_tmpScoringArea);
        final int _tmpBowlingLength;
        _tmpBowlingLength = _cursor.getInt(_cursorIndexOfBowlingLength);
        _item.setBowlingLength(_tmpBowlingLength);
        final int _tmpOutBy;
        _tmpOutBy = _cursor.getInt(_cursorIndexOfOutBy);
        _item.setOutBy(_tmpOutBy);
        final int _tmpAssistBy;
        _tmpAssistBy = _cursor.getInt(_cursorIndexOfAssistBy);
        _item.setAssistBy(_tmpAssistBy);
        final int _tmpNonStrikerOut;
        _tmpNonStrikerOut = _cursor.getInt(_cursorIndexOfNonStrikerOut);
        _item.setNonStrikerOut(_tmpNonStrikerOut);
        final boolean _tmpIsOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOut);
        // Same 1/0 to boolean rule as the other readers.
        _tmpIsOut = _tmp != 0;
        _item.setOut(_tmpIsOut);
        final String _tmpPartnership;
        _tmpPartnership = _cursor.getString(_cursorIndexOfPartnership);
        _item.setPartnership(_tmpPartnership);
        final String _tmpCatchDroppedBy;
        _tmpCatchDroppedBy = _cursor.getString(_cursorIndexOfCatchDroppedBy);
        _item.setCatchDroppedBy(_tmpCatchDroppedBy);
        final int _tmpIsDls;
        _tmpIsDls = _cursor.getInt(_cursorIndexOfIsDls);
        _item.setIsDls(_tmpIsDls);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows of one over in one innings where bowled_by equals bowlerId, returning 0 when
   * there are none.
   */
  @Override
  public int countBowlerBallsInOver(final int matchId, final int matchInningId, final int bowlerId,
      final int overId) {
    // All four conditions inside the parentheses must hold. Example: six legal balls and one wide
    // by bowler 5 in over 3 give 7, because every row counts whatever its extra type.
    final String _sql = "SELECT COUNT(*) FROM CricketMatchBallsTable where (matchId = ? AND match_inning_id = ? AND bowled_by = ? AND over_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    // bowlerId comes before overId both in the parameter list and in the SQL, so position 3 is the
    // bowler and position 4 the over.
    _statement.bindLong(_argIndex, bowlerId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, overId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
   * Sums extras over a whole innings for one extra type, with no over filter.
   */
  @Override
  public int sumExtrasByType(final int matchId, final int matchInningId,
      final String extraType) {
    // Example: wides worth 1, 1 and 5 across an innings sum to 7 for 'wide'; a null extraType
    // matches nothing.
    final String _sql = "SELECT  SUM(extras) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND extra_type IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
   * Adds extras and runs for each ball in one over whose extra_type is one of the three literal
   * types named in the SQL. Other types and NULL types contribute nothing.
   */
  @Override
  public int sumRunsInOver(final int matchId, final int matchInningId, final int overId) {
    // The types are fixed strings in the SQL, not parameters, so a different spelling such as
    // 'noball' is left out. Example: a wide with extras 1 and runs 0 plus a no-ball with extras 1
    // and runs 4 give 6; a legal ball with runs 4 in the same over adds nothing.
    final String _sql = "SELECT  SUM(extras + runs) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND over_id= ? AND (extra_type ='fine' OR extra_type ='wide' OR extra_type ='no-ball')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, overId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // One aggregate row always comes back. If no ball of those types exists, the value is the
      // cursor's int reading of a NULL sum.
      if (_cursor.moveToFirst()) {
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
   * Returns every ball of one innings of a match. The SQL declares no order, so callers get
   * SQLite's scan order.
   */
  @Override
  public List<BallDelivery> getBallsInInning(final int matchId, final int matchInningId) {
    // Only match and innings are filtered, so extras, wickets and every over are all included.
    final String _sql = "SELECT * FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBallId = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfOverId = CursorUtil.getColumnIndexOrThrow(_cursor, "over_id");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfOffStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "off_strike_bowler");
      final int _cursorIndexOfOnStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "on_strike_bowler");
      final int _cursorIndexOfBatsman = CursorUtil.getColumnIndexOrThrow(_cursor, "batsman");
      final int _cursorIndexOfNonStriker = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker");
      final int _cursorIndexOfBallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_number");
      final int _cursorIndexOfTeamRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "team_runs");
      final int _cursorIndexOfRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "runs");
      final int _cursorIndexOfWicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketType");
      final int _cursorIndexOfFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four");
      final int _cursorIndexOfSix = CursorUtil.getColumnIndexOrThrow(_cursor, "six");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final int _cursorIndexOfExtraType = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_type");
      final int _cursorIndexOfScoringArea = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring_area");
      final int _cursorIndexOfBowlingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "bowling_length");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfNonStrikerOut = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker_out");
      final int _cursorIndexOfIsOut = CursorUtil.getColumnIndexOrThrow(_cursor, "is_out");
      final int _cursorIndexOfPartnership = CursorUtil.getColumnIndexOrThrow(_cursor, "partnership");
      final int _cursorIndexOfCatchDroppedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "catch_dropped_by");
      final int _cursorIndexOfIsDls = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dls");
      // Presized from the cursor's row count; an innings with no balls gives an empty list.
      final List<BallDelivery> _result = new ArrayList<BallDelivery>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BallDelivery _item;
        _item = new BallDelivery();
        final int _tmpBallId;
        _tmpBallId = _cursor.getInt(_cursorIndexOfBallId);
        _item.setBallId(_tmpBallId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _item.setMatchId(_tmpMatchId);
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final int _tmpMatchInningId;
        _tmpMatchInningId = _cursor.getInt(_cursorIndexOfMatchInningId);
        _item.setMatchInningId(_tmpMatchInningId);
        final int _tmpOverId;
        _tmpOverId = _cursor.getInt(_cursorIndexOfOverId);
        _item.setOverId(_tmpOverId);
        final int _tmpBowledBy;
        _tmpBowledBy = _cursor.getInt(_cursorIndexOfBowledBy);
        _item.setBowledBy(_tmpBowledBy);
        final int _tmpOffStrikeBowler;
        _tmpOffStrikeBowler = _cursor.getInt(_cursorIndexOfOffStrikeBowler);
        _item.setOffStrikeBowler(_tmpOffStrikeBowler);
        final int _tmpOnStrikeBowler;
        _tmpOnStrikeBowler = _cursor.getInt(_cursorIndexOfOnStrikeBowler);
        _item.setOnStrikeBowler(_tmpOnStrikeBowler);
        final int _tmpBatsman;
        _tmpBatsman = _cursor.getInt(_cursorIndexOfBatsman);
        _item.setBatsman(_tmpBatsman);
        final int _tmpNonStriker;
        _tmpNonStriker = _cursor.getInt(_cursorIndexOfNonStriker);
        _item.setNonStriker(_tmpNonStriker);
        final int _tmpBallNumber;
        _tmpBallNumber = _cursor.getInt(_cursorIndexOfBallNumber);
        _item.setBallNumber(_tmpBallNumber);
        final int _tmpTeamRuns;
        _tmpTeamRuns = _cursor.getInt(_cursorIndexOfTeamRuns);
        _item.setTeamRuns(_tmpTeamRuns);
        final int _tmpRuns;
        _tmpRuns = _cursor.getInt(_cursorIndexOfRuns);
        _item.setRuns(_tmpRuns);
        final int _tmpWicketType;
        _tmpWicketType = _cursor.getInt(_cursorIndexOfWicketType);
        _item.setWicketType(_tmpWicketType);
        final int _tmpFour;
        _tmpFour = _cursor.getInt(_cursorIndexOfFour);
        _item.setFour(_tmpFour);
        final int _tmpSix;
        _tmpSix = _cursor.getInt(_cursorIndexOfSix);
        _item.setSix(_tmpSix);
        final int _tmpExtras;
        _tmpExtras = _cursor.getInt(_cursorIndexOfExtras);
        _item.setExtras(_tmpExtras);
        final String _tmpExtraType;
        // extra_type comes back as text or null.
        _tmpExtraType = _cursor.getString(_cursorIndexOfExtraType);
        _item.setExtraType(_tmpExtraType);
        final int _tmpScoringArea;
        _tmpScoringArea = _cursor.getInt(_cursorIndexOfScoringArea);
        _item.setScoringArea(_tmpScoringArea);
        final int _tmpBowlingLength;
        _tmpBowlingLength = _cursor.getInt(_cursorIndexOfBowlingLength);
        _item.setBowlingLength(_tmpBowlingLength);
        final int _tmpOutBy;
        _tmpOutBy = _cursor.getInt(_cursorIndexOfOutBy);
        _item.setOutBy(_tmpOutBy);
        final int _tmpAssistBy;
        _tmpAssistBy = _cursor.getInt(_cursorIndexOfAssistBy);
        _item.setAssistBy(_tmpAssistBy);
        final int _tmpNonStrikerOut;
        _tmpNonStrikerOut = _cursor.getInt(_cursorIndexOfNonStrikerOut);
        _item.setNonStrikerOut(_tmpNonStrikerOut);
        final boolean _tmpIsOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOut);
        // Converts the stored 1/0 back to isOut.
        _tmpIsOut = _tmp != 0;
        _item.setOut(_tmpIsOut);
        final String _tmpPartnership;
        _tmpPartnership = _cursor.getString(_cursorIndexOfPartnership);
        _item.setPartnership(_tmpPartnership);
        final String _tmpCatchDroppedBy;
        _tmpCatchDroppedBy = _cursor.getString(_cursorIndexOfCatchDroppedBy);
        _item.setCatchDroppedBy(_tmpCatchDroppedBy);
        final int _tmpIsDls;
        _tmpIsDls = _cursor.getInt(_cursorIndexOfIsDls);
        _item.setIsDls(_tmpIsDls);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the delivery just before the newest one in an innings, by ball_id, or null when the
   * innings has fewer than two balls.
   */
  @Override
  public BallDelivery getSecondLastBall(final int matchId, final int matchInningId) {
    // LIMIT 1,1 skips one row and takes one. Example: ids 40, 41 and 42 sorted descending give 42,
    // 41, 40, so the result is ball 41. With only ball 40 stored, nothing is left after the skip
    // and null is returned.
    final String _sql = "SELECT * FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? ORDER BY ball_id DESC LIMIT 1,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBallId = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfOverId = CursorUtil.getColumnIndexOrThrow(_cursor, "over_id");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfOffStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "off_strike_bowler");
      final int _cursorIndexOfOnStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "on_strike_bowler");
      final int _cursorIndexOfBatsman = CursorUtil.getColumnIndexOrThrow(_cursor, "batsman");
      final int _cursorIndexOfNonStriker = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker");
      final int _cursorIndexOfBallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_number");
      final int _cursorIndexOfTeamRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "team_runs");
      final int _cursorIndexOfRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "runs");
      final int _cursorIndexOfWicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketType");
      final int _cursorIndexOfFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four");
      final int _cursorIndexOfSix = CursorUtil.getColumnIndexOrThrow(_cursor, "six");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final int _cursorIndexOfExtraType = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_type");
      final int _cursorIndexOfScoringArea = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring_area");
      final int _cursorIndexOfBowlingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "bowling_length");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfNonStrikerOut = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker_out");
      final int _cursorIndexOfIsOut = CursorUtil.getColumnIndexOrThrow(_cursor, "is_out");
      final int _cursorIndexOfPartnership = CursorUtil.getColumnIndexOrThrow(_cursor, "partnership");
      final int _cursorIndexOfCatchDroppedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "catch_dropped_by");
      final int _cursorIndexOfIsDls = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dls");
      final BallDelivery _result;
      // At most one row can come back, so a single move decides between an object and null.
      if(_cursor.moveToFirst()) {
        _result = new BallDelivery();
        final int _tmpBallId;
        _tmpBallId = _cursor.getInt(_cursorIndexOfBallId);
        _result.setBallId(_tmpBallId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _result.setMatchId(_tmpMatchId);
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _result.setEventId(_tmpEventId);
        final int _tmpMatchInningId;
        _tmpMatchInningId = _cursor.getInt(_cursorIndexOfMatchInningId);
        _result.setMatchInningId(_tmpMatchInningId);
        final int _tmpOverId;
        _tmpOverId = _cursor.getInt(_cursorIndexOfOverId);
        _result.setOverId(_tmpOverId);
        final int _tmpBowledBy;
        _tmpBowledBy = _cursor.getInt(_cursorIndexOfBowledBy);
        _result.setBowledBy(_tmpBowledBy);
        final int _tmpOffStrikeBowler;
        _tmpOffStrikeBowler = _cursor.getInt(_cursorIndexOfOffStrikeBowler);
        _result.setOffStrikeBowler(_tmpOffStrikeBowler);
        final int _tmpOnStrikeBowler;
        _tmpOnStrikeBowler = _cursor.getInt(_cursorIndexOfOnStrikeBowler);
        _result.setOnStrikeBowler(_tmpOnStrikeBowler);
        final int _tmpBatsman;
        _tmpBatsman = _cursor.getInt(_cursorIndexOfBatsman);
        _result.setBatsman(_tmpBatsman);
        final int _tmpNonStriker;
        _tmpNonStriker = _cursor.getInt(_cursorIndexOfNonStriker);
        _result.setNonStriker(_tmpNonStriker);
        final int _tmpBallNumber;
        _tmpBallNumber = _cursor.getInt(_cursorIndexOfBallNumber);
        _result.setBallNumber(_tmpBallNumber);
        final int _tmpTeamRuns;
        _tmpTeamRuns = _cursor.getInt(_cursorIndexOfTeamRuns);
        _result.setTeamRuns(_tmpTeamRuns);
        final int _tmpRuns;
        _tmpRuns = _cursor.getInt(_cursorIndexOfRuns);
        _result.setRuns(_tmpRuns);
        final int _tmpWicketType;
        _tmpWicketType = _cursor.getInt(_cursorIndexOfWicketType);
        _result.setWicketType(_tmpWicketType);
        final int _tmpFour;
        _tmpFour = _cursor.getInt(_cursorIndexOfFour);
        _result.setFour(_tmpFour);
        final int _tmpSix;
        _tmpSix = _cursor.getInt(_cursorIndexOfSix);
        _result.setSix(_tmpSix);
        final int _tmpExtras;
        _tmpExtras = _cursor.getInt(_cursorIndexOfExtras);
        _result.setExtras(_tmpExtras);
        final String _tmpExtraType;
        // No extra_type filter applies here, so the type may be null.
        _tmpExtraType = _cursor.getString(_cursorIndexOfExtraType);
        _result.setExtraType(_tmpExtraType);
        final int _tmpScoringArea;
        _tmpScoringArea = _cursor.getInt(_cursorIndexOfScoringArea);
        _result.setScoringArea(_tmpScoringArea);
        final int _tmpBowlingLength;
        _tmpBowlingLength = _cursor.getInt(_cursorIndexOfBowlingLength);
        _result.setBowlingLength(_tmpBowlingLength);
        final int _tmpOutBy;
        _tmpOutBy = _cursor.getInt(_cursorIndexOfOutBy);
        _result.setOutBy(_tmpOutBy);
        final int _tmpAssistBy;
        _tmpAssistBy = _cursor.getInt(_cursorIndexOfAssistBy);
        _result.setAssistBy(_tmpAssistBy);
        final int _tmpNonStrikerOut;
        _tmpNonStrikerOut = _cursor.getInt(_cursorIndexOfNonStrikerOut);
        _result.setNonStrikerOut(_tmpNonStrikerOut);
        final boolean _tmpIsOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOut);
        // Non-zero is_out means out.
        _tmpIsOut = _tmp != 0;
        _result.setOut(_tmpIsOut);
        final String _tmpPartnership;
        _tmpPartnership = _cursor.getString(_cursorIndexOfPartnership);
        _result.setPartnership(_tmpPartnership);
        final String _tmpCatchDroppedBy;
        _tmpCatchDroppedBy = _cursor.getString(_cursorIndexOfCatchDroppedBy);
        _result.setCatchDroppedBy(_tmpCatchDroppedBy);
        final int _tmpIsDls;
        _tmpIsDls = _cursor.getInt(_cursorIndexOfIsDls);
        _result.setIsDls(_tmpIsDls);
      } else {
        // Fewer than two balls in the innings lands here.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the innings row with the largest ball_id, or null for an innings with no balls.
   */
  @Override
  public BallDelivery getLastBall(final int matchId, final int matchInningId) {
    // Unlike the two exclusion lookups, this has no type or wicket filter, so an extra or a wicket
    // can be the last ball too.
    final String _sql = "SELECT * FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? ORDER BY ball_id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBallId = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfOverId = CursorUtil.getColumnIndexOrThrow(_cursor, "over_id");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfOffStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "off_strike_bowler");
      final int _cursorIndexOfOnStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "on_strike_bowler");
      final int _cursorIndexOfBatsman = CursorUtil.getColumnIndexOrThrow(_cursor, "batsman");
      final int _cursorIndexOfNonStriker = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker");
      final int _cursorIndexOfBallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_number");
      final int _cursorIndexOfTeamRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "team_runs");
      final int _cursorIndexOfRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "runs");
      final int _cursorIndexOfWicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketType");
      final int _cursorIndexOfFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four");
      final int _cursorIndexOfSix = CursorUtil.getColumnIndexOrThrow(_cursor, "six");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final int _cursorIndexOfExtraType = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_type");
      final int _cursorIndexOfScoringArea = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring_area");
      final int _cursorIndexOfBowlingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "bowling_length");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfNonStrikerOut = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker_out");
      final int _cursorIndexOfIsOut = CursorUtil.getColumnIndexOrThrow(_cursor, "is_out");
      final int _cursorIndexOfPartnership = CursorUtil.getColumnIndexOrThrow(_cursor, "partnership");
      final int _cursorIndexOfCatchDroppedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "catch_dropped_by");
      final int _cursorIndexOfIsDls = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dls");
      final BallDelivery _result;
      if(_cursor.moveToFirst()) {
        _result = new BallDelivery();
        final int _tmpBallId;
        _tmpBallId = _cursor.getInt(_cursorIndexOfBallId);
        _result.setBallId(_tmpBallId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _result.setMatchId(_tmpMatchId);
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _result.setEventId(_tmpEventId);
        final int _tmpMatchInningId;
        _tmpMatchInningId = _cursor.getInt(_cursorIndexOfMatchInningId);
        _result.setMatchInningId(_tmpMatchInningId);
        final int _tmpOverId;
        _tmpOverId = _cursor.getInt(_cursorIndexOfOverId);
        _result.setOverId(_tmpOverId);
        final int _tmpBowledBy;
        _tmpBowledBy = _cursor.getInt(_cursorIndexOfBowledBy);
        _result.setBowledBy(_tmpBowledBy);
        final int _tmpOffStrikeBowler;
        _tmpOffStrikeBowler = _cursor.getInt(_cursorIndexOfOffStrikeBowler);
        _result.setOffStrikeBowler(_tmpOffStrikeBowler);
        final int _tmpOnStrikeBowler;
        _tmpOnStrikeBowler = _cursor.getInt(_cursorIndexOfOnStrikeBowler);
        _result.setOnStrikeBowler(_tmpOnStrikeBowler);
        final int _tmpBatsman;
        _tmpBatsman = _cursor.getInt(_cursorIndexOfBatsman);
        _result.setBatsman(_tmpBatsman);
        final int _tmpNonStriker;
        _tmpNonStriker = _cursor.getInt(_cursorIndexOfNonStriker);
        _result.setNonStriker(_tmpNonStriker);
        final int _tmpBallNumber;
        _tmpBallNumber = _cursor.getInt(_cursorIndexOfBallNumber);
        _result.setBallNumber(_tmpBallNumber);
        final int _tmpTeamRuns;
        _tmpTeamRuns = _cursor.getInt(_cursorIndexOfTeamRuns);
        _result.setTeamRuns(_tmpTeamRuns);
        final int _tmpRuns;
        _tmpRuns = _cursor.getInt(_cursorIndexOfRuns);
        _result.setRuns(_tmpRuns);
        final int _tmpWicketType;
        _tmpWicketType = _cursor.getInt(_cursorIndexOfWicketType);
        _result.setWicketType(_tmpWicketType);
        final int _tmpFour;
        _tmpFour = _cursor.getInt(_cursorIndexOfFour);
        _result.setFour(_tmpFour);
        final int _tmpSix;
        _tmpSix = _cursor.getInt(_cursorIndexOfSix);
        _result.setSix(_tmpSix);
        final int _tmpExtras;
        _tmpExtras = _cursor.getInt(_cursorIndexOfExtras);
        _result.setExtras(_tmpExtras);
        final String _tmpExtraType;
        // May be null, since no extra_type filter was applied.
        _tmpExtraType = _cursor.getString(_cursorIndexOfExtraType);
        _result.setExtraType(_tmpExtraType);
        final int _tmpScoringArea;
        _tmpScoringArea = _cursor.getInt(_cursorIndexOfScoringArea);
        _result.setScoringArea(_tmpScoringArea);
        final int _tmpBowlingLength;
        _tmpBowlingLength = _cursor.getInt(_cursorIndexOfBowlingLength);
        _result.setBowlingLength(_tmpBowlingLength);
        final int _tmpOutBy;
        _tmpOutBy = _cursor.getInt(_cursorIndexOfOutBy);
        _result.setOutBy(_tmpOutBy);
        final int _tmpAssistBy;
        _tmpAssistBy = _cursor.getInt(_cursorIndexOfAssistBy);
        _result.setAssistBy(_tmpAssistBy);
        final int _tmpNonStrikerOut;
        _tmpNonStrikerOut = _cursor.getInt(_cursorIndexOfNonStrikerOut);
        _result.setNonStrikerOut(_tmpNonStrikerOut);
        final boolean _tmpIsOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOut);
        // 1/0 back to boolean.
        _tmpIsOut = _tmp != 0;
        _result.setOut(_tmpIsOut);
        final String _tmpPartnership;
        _tmpPartnership = _cursor.getString(_cursorIndexOfPartnership);
        _result.setPartnership(_tmpPartnership);
        final String _tmpCatchDroppedBy;
        _tmpCatchDroppedBy = _cursor.getString(_cursorIndexOfCatchDroppedBy);
        _result.setCatchDroppedBy(_tmpCatchDroppedBy);
        final int _tmpIsDls;
        _tmpIsDls = _cursor.getInt(_cursorIndexOfIsDls);
        _result.setIsDls(_tmpIsDls);
      } else {
        // An innings with no stored balls gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts balls of one extra type across an innings, using the same query as countExtrasOfType.
   */
  @Override
  public int countByExtraType(final int matchId, final int matchInningId,
      final String extraType) {
    final String _sql = "SELECT COUNT(*) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND extra_type  IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    // Null binds NULL, which matches no row and gives 0.
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
   * Counts balls of one over whose extra_type equals extraType. Its SQL and binding order match
   * countInOverByType, countInOverByTypeC and countInOverByTypeD.
   */
  @Override
  public int countInOverByTypeB(final int matchId, final int matchInningId,
      final String extraType, final int overId) {
    final String _sql = "SELECT COUNT(*) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND over_id=? AND extra_type  IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    // overId is the last parameter but the third placeholder, so it is bound at position 3, before
    // the type.
    _statement.bindLong(_argIndex, overId);
    _argIndex = 4;
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
   * Returns each ball of an innings on which the given player id is either the striker (batsman
   * column) or the non-striker.
   */
  @Override
  public List<BallDelivery> getBallsWithBatsman(final int matchId, final int matchInningId,
      final int batsmanId) {
    final String _sql = "SELECT * FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id=? AND (batsman=? OR non_striker=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, batsmanId);
    _argIndex = 4;
    // Each ? in the SQL needs its own value, so the same id is bound twice. A row still appears
    // once even if both columns held the id.
    _statement.bindLong(_argIndex, batsmanId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBallId = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfOverId = CursorUtil.getColumnIndexOrThrow(_cursor, "over_id");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfOffStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "off_strike_bowler");
      final int _cursorIndexOfOnStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "on_strike_bowler");
      final int _cursorIndexOfBatsman = CursorUtil.getColumnIndexOrThrow(_cursor, "batsman");
      final int _cursorIndexOfNonStriker = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker");
      final int _cursorIndexOfBallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_number");
      final int _cursorIndexOfTeamRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "team_runs");
      final int _cursorIndexOfRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "runs");
      final int _cursorIndexOfWicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketType");
      final int _cursorIndexOfFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four");
      final int _cursorIndexOfSix = CursorUtil.getColumnIndexOrThrow(_cursor, "six");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final int _cursorIndexOfExtraType = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_type");
      final int _cursorIndexOfScoringArea = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring_area");
      final int _cursorIndexOfBowlingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "bowling_length");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfNonStrikerOut = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker_out");
      final int _cursorIndexOfIsOut = CursorUtil.getColumnIndexOrThrow(_cursor, "is_out");
      final int _cursorIndexOfPartnership = CursorUtil.getColumnIndexOrThrow(_cursor, "partnership");
      final int _cursorIndexOfCatchDroppedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "catch_dropped_by");
      final int _cursorIndexOfIsDls = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dls");
      // A player id that appears on no ball of the innings gives an empty list.
      final List<BallDelivery> _result = new ArrayList<BallDelivery>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BallDelivery _item;
        _item = new BallDelivery();
        final int _tmpBallId;
        _tmpBallId = _cursor.getInt(_cursorIndexOfBallId);
        _item.setBallId(_tmpBallId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _item.setMatchId(_tmpMatchId);
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final int _tmpMatchInningId;
        _tmpMatchInningId = _cursor.getInt(_cursorIndexOfMatchInningId);
        _item.setMatchInningId(_tmpMatchInningId);
        final int _tmpOverId;
        _tmpOverId = _cursor.getInt(_cursorIndexOfOverId);
        _item.setOverId(_tmpOverId);
        final int _tmpBowledBy;
        _tmpBowledBy = _cursor.getInt(_cursorIndexOfBowledBy);
        _item.setBowledBy(_tmpBowledBy);
        final int _tmpOffStrikeBowler;
        _tmpOffStrikeBowler = _cursor.getInt(_cursorIndexOfOffStrikeBowler);
        _item.setOffStrikeBowler(_tmpOffStrikeBowler);
        final int _tmpOnStrikeBowler;
        _tmpOnStrikeBowler = _cursor.getInt(_cursorIndexOfOnStrikeBowler);
        _item.setOnStrikeBowler(_tmpOnStrikeBowler);
        final int _tmpBatsman;
        _tmpBatsman = _cursor.getInt(_cursorIndexOfBatsman);
        _item.setBatsman(_tmpBatsman);
        final int _tmpNonStriker;
        _tmpNonStriker = _cursor.getInt(_cursorIndexOfNonStriker);
        _item.setNonStriker(_tmpNonStriker);
        final int _tmpBallNumber;
        _tmpBallNumber = _cursor.getInt(_cursorIndexOfBallNumber);
        _item.setBallNumber(_tmpBallNumber);
        final int _tmpTeamRuns;
        _tmpTeamRuns = _cursor.getInt(_cursorIndexOfTeamRuns);
        _item.setTeamRuns(_tmpTeamRuns);
        final int _tmpRuns;
        _tmpRuns = _cursor.getInt(_cursorIndexOfRuns);
        _item.setRuns(_tmpRuns);
        final int _tmpWicketType;
        _tmpWicketType = _cursor.getInt(_cursorIndexOfWicketType);
        _item.setWicketType(_tmpWicketType);
        final int _tmpFour;
        _tmpFour = _cursor.getInt(_cursorIndexOfFour);
        _item.setFour(_tmpFour);
        final int _tmpSix;
        _tmpSix = _cursor.getInt(_cursorIndexOfSix);
        _item.setSix(_tmpSix);
        final int _tmpExtras;
        _tmpExtras = _cursor.getInt(_cursorIndexOfExtras);
        _item.setExtras(_tmpExtras);
        final String _tmpExtraType;
        // Read without a type filter, so null is possible.
        _tmpExtraType = _cursor.getString(_cursorIndexOfExtraType);
        _item.setExtraType(_tmpExtraType);
        final int _tmpScoringArea;
        _tmpScoringArea = _cursor.getInt(_cursorIndexOfScoringArea);
        _item.setScoringArea(_tmpScoringArea);
        final int _tmpBowlingLength;
        _tmpBowlingLength = _cursor.getInt(_cursorIndexOfBowlingLength);
        _item.setBowlingLength(_tmpBowlingLength);
        final int _tmpOutBy;
        _tmpOutBy = _cursor.getInt(_cursorIndexOfOutBy);
        _item.setOutBy(_tmpOutBy);
        final int _tmpAssistBy;
        _tmpAssistBy = _cursor.getInt(_cursorIndexOfAssistBy);
        _item.setAssistBy(_tmpAssistBy);
        final int _tmpNonStrikerOut;
        _tmpNonStrikerOut = _cursor.getInt(_cursorIndexOfNonStrikerOut);
        _item.setNonStrikerOut(_tmpNonStrikerOut);
        final boolean _tmpIsOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOut);
        // Non-zero is_out reads as true.
        _tmpIsOut = _tmp != 0;
        _item.setOut(_tmpIsOut);
        final String _tmpPartnership;
        _tmpPartnership = _cursor.getString(_cursorIndexOfPartnership);
        _item.setPartnership(_tmpPartnership);
        final String _tmpCatchDroppedBy;
        _tmpCatchDroppedBy = _cursor.getString(_cursorIndexOfCatchDroppedBy);
        _item.setCatchDroppedBy(_tmpCatchDroppedBy);
        final int _tmpIsDls;
        _tmpIsDls = _cursor.getInt(_cursorIndexOfIsDls);
        _item.setIsDls(_tmpIsDls);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like getLastBallExcludingExtraAndWicket but without the wicketType condition. Returns the
   * newest ball of the innings whose extra_type is non-NULL and differs from extraType, or null.
   */
  @Override
  public BallDelivery getLastBallExcludingExtraType(final int matchId, final int matchInningId,
      final String extraType) {
    // Example: with newest ids 50 (type equal to extraType), 49 (NULL type) and 48 (another type),
    // the result is ball 48, since both 50 and 49 fail NOT IN.
    final String _sql = "SELECT * FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND extra_type NOT IN (?) ORDER BY ball_id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    // A null extraType makes NOT IN (NULL) unknown for every row, so the result is null.
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBallId = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfOverId = CursorUtil.getColumnIndexOrThrow(_cursor, "over_id");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfOffStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "off_strike_bowler");
      final int _cursorIndexOfOnStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "on_strike_bowler");
      final int _cursorIndexOfBatsman = CursorUtil.getColumnIndexOrThrow(_cursor, "batsman");
      final int _cursorIndexOfNonStriker = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker");
      final int _cursorIndexOfBallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_number");
      final int _cursorIndexOfTeamRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "team_runs");
      final int _cursorIndexOfRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "runs");
      final int _cursorIndexOfWicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketType");
      final int _cursorIndexOfFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four");
      final int _cursorIndexOfSix = CursorUtil.getColumnIndexOrThrow(_cursor, "six");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final int _cursorIndexOfExtraType = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_type");
      final int _cursorIndexOfScoringArea = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring_area");
      final int _cursorIndexOfBowlingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "bowling_length");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfNonStrikerOut = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker_out");
      final int _cursorIndexOfIsOut = CursorUtil.getColumnIndexOrThrow(_cursor, "is_out");
      final int _cursorIndexOfPartnership = CursorUtil.getColumnIndexOrThrow(_cursor, "partnership");
      final int _cursorIndexOfCatchDroppedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "catch_dropped_by");
      final int _cursorIndexOfIsDls = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dls");
      final BallDelivery _result;
      // LIMIT 1 gives at most one row to map.
      if(_cursor.moveToFirst()) {
        _result = new BallDelivery();
        final int _tmpBallId;
        _tmpBallId = _cursor.getInt(_cursorIndexOfBallId);
        _result.setBallId(_tmpBallId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _result.setMatchId(_tmpMatchId);
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _result.setEventId(_tmpEventId);
        final int _tmpMatchInningId;
        _tmpMatchInningId = _cursor.getInt(_cursorIndexOfMatchInningId);
        _result.setMatchInningId(_tmpMatchInningId);
        final int _tmpOverId;
        _tmpOverId = _cursor.getInt(_cursorIndexOfOverId);
        _result.setOverId(_tmpOverId);
        final int _tmpBowledBy;
        _tmpBowledBy = _cursor.getInt(_cursorIndexOfBowledBy);
        _result.setBowledBy(_tmpBowledBy);
        final int _tmpOffStrikeBowler;
        _tmpOffStrikeBowler = _cursor.getInt(_cursorIndexOfOffStrikeBowler);
        _result.setOffStrikeBowler(_tmpOffStrikeBowler);
        final int _tmpOnStrikeBowler;
        _tmpOnStrikeBowler = _cursor.getInt(_cursorIndexOfOnStrikeBowler);
        _result.setOnStrikeBowler(_tmpOnStrikeBowler);
        final int _tmpBatsman;
        _tmpBatsman = _cursor.getInt(_cursorIndexOfBatsman);
        _result.setBatsman(_tmpBatsman);
        final int _tmpNonStriker;
        _tmpNonStriker = _cursor.getInt(_cursorIndexOfNonStriker);
        _result.setNonStriker(_tmpNonStriker);
        final int _tmpBallNumber;
        _tmpBallNumber = _cursor.getInt(_cursorIndexOfBallNumber);
        _result.setBallNumber(_tmpBallNumber);
        final int _tmpTeamRuns;
        _tmpTeamRuns = _cursor.getInt(_cursorIndexOfTeamRuns);
        _result.setTeamRuns(_tmpTeamRuns);
        final int _tmpRuns;
        _tmpRuns = _cursor.getInt(_cursorIndexOfRuns);
        _result.setRuns(_tmpRuns);
        final int _tmpWicketType;
        _tmpWicketType = _cursor.getInt(_cursorIndexOfWicketType);
        _result.setWicketType(_tmpWicketType);
        final int _tmpFour;
        _tmpFour = _cursor.getInt(_cursorIndexOfFour);
        _result.setFour(_tmpFour);
        final int _tmpSix;
        _tmpSix = _cursor.getInt(_cursorIndexOfSix);
        _result.setSix(_tmpSix);
        final int _tmpExtras;
        _tmpExtras = _cursor.getInt(_cursorIndexOfExtras);
        _result.setExtras(_tmpExtras);
        final String _tmpExtraType;
        // Never null here, since rows with a NULL type were excluded by the filter.
        _tmpExtraType = _cursor.getString(_cursorIndexOfExtraType);
        _result.setExtraType(_tmpExtraType);
        final int _tmpScoringArea;
        _tmpScoringArea = _cursor.getInt(_cursorIndexOfScoringArea);
        _result.setScoringArea(_tmpScoringArea);
        final int _tmpBowlingLength;
        _tmpBowlingLength = _cursor.getInt(_cursorIndexOfBowlingLength);
        _result.setBowlingLength(_tmpBowlingLength);
        final int _tmpOutBy;
        _tmpOutBy = _cursor.getInt(_cursorIndexOfOutBy);
        _result.setOutBy(_tmpOutBy);
        final int _tmpAssistBy;
        _tmpAssistBy = _cursor.getInt(_cursorIndexOfAssistBy);
        _result.setAssistBy(_tmpAssistBy);
        final int _tmpNonStrikerOut;
        _tmpNonStrikerOut = _cursor.getInt(_cursorIndexOfNonStrikerOut);
        _result.setNonStrikerOut(_tmpNonStrikerOut);
        final boolean _tmpIsOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOut);
        // Same 1/0 to boolean rule.
        _tmpIsOut = _tmp != 0;
        _result.setOut(_tmpIsOut);
        final String _tmpPartnership;
        _tmpPartnership = _cursor.getString(_cursorIndexOfPartnership);
        _result.setPartnership(_tmpPartnership);
        final String _tmpCatchDroppedBy;
        _tmpCatchDroppedBy = _cursor.getString(_cursorIndexOfCatchDroppedBy);
        _result.setCatchDroppedBy(_tmpCatchDroppedBy);
        final int _tmpIsDls;
        _tmpIsDls = _cursor.getInt(_cursorIndexOfIsDls);
        _result.setIsDls(_tmpIsDls);
      } else {
        // No qualifying row gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts balls of one extra type in one over, with the same SQL as countInOverByType.
   */
  @Override
  public int countInOverByTypeC(final int matchId, final int matchInningId,
      final String extraType, final int overId) {
    final String _sql = "SELECT COUNT(*) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND over_id=? AND extra_type  IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, overId);
    _argIndex = 4;
    // A null extraType yields 0.
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
   * Counts balls of one extra type in one over, returning 0 when the over holds none.
   */
  @Override
  public int countInOverByType(final int matchId, final int matchInningId,
      final String extraType, final int overId) {
    // Example: an over with two 'wide' rows and one 'no-ball' row gives 2 for 'wide' and 1 for
    // 'no-ball'.
    final String _sql = "SELECT COUNT(*) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND over_id=? AND extra_type  IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, overId);
    _argIndex = 4;
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT gives one row, so this reads the count directly.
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
   * Over-level SUM(extras) for one extra type. sumExtrasOfTypeB, sumInOverByTypeC and
   * sumInOverByTypeD run this same filter and aggregate.
   */
  @Override
  public int sumInOverByType(final int matchId, final int matchInningId,
      final String extraType, final int overId) {
    // Example: over 4 holding no-ball/1 and no-ball/2 gives 3 for 'no-ball'; an over with no such
    // ball gives the int reading of a NULL sum.
    final String _sql = "SELECT SUM(extras) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND over_id=? AND extra_type IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, overId);
    _argIndex = 4;
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The over id was bound third, so the type fills the fourth placeholder.
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
   * Innings-level sum of extras for one extra type. sumExtrasByType, sumExtrasOfTypeC,
   * sumInningExtrasOfType and sumExtrasOfTypeD run the same filter and aggregate.
   */
  @Override
  public int sumExtrasOfType(final int matchId, final int matchInningId,
      final String extraType) {
    // No over filter here: every ball of the innings with this extra type adds its extras.
    final String _sql = "SELECT SUM(extras) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND extra_type  IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
   * Innings-level SUM(extras) for one extra type, with the same filter as sumExtrasOfType.
   */
  @Override
  public int sumExtrasOfTypeC(final int matchId, final int matchInningId,
      final String extraType) {
    final String _sql = "SELECT SUM(extras) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND extra_type IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    // Null binds NULL, so no row is summed.
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
   * Innings-level SUM(extras) for one extra type, again the same filter as sumExtrasOfType.
   */
  @Override
  public int sumInningExtrasOfType(final int matchId, final int matchInningId,
      final String extraType) {
    final String _sql = "SELECT SUM(extras) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND extra_type IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // One aggregate row comes back whatever matched.
      if (_cursor.moveToFirst()) {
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
   * Innings-level SUM(extras) for one extra type; its SQL matches sumExtrasOfType exactly.
   */
  @Override
  public int sumExtrasOfTypeD(final int matchId, final int matchInningId,
      final String extraType) {
    final String _sql = "SELECT SUM(extras) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND extra_type  IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // The single SUM row holds the total.
      if (_cursor.moveToFirst()) {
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
   * Returns the balls of an innings where the two given players were at the crease together,
   * whichever of them was on strike.
   */
  @Override
  public List<BallDelivery> getBallsByBatsmenPair(final int matchId, final int matchInningId, final int batsmanId1, final int batsmanId2) {
    // Example: with ids 7 and 9, rows with batsman 7 and non_striker 9 match, and so do rows with
    // batsman 9 and non_striker 7. If both ids are equal, only rows where batsman and non_striker
    // both hold that id match.
    final String _sql = "SELECT * FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND ((batsman=? AND non_striker=?) OR (batsman=? AND non_striker=?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    // Positions 3 and 4 bind the pair one way round, and 5 and 6 the other way. Swapping only one
    // pair would drop the balls on which the other player faced.
    _statement.bindLong(_argIndex, batsmanId1);
    _argIndex = 4;
    _statement.bindLong(_argIndex, batsmanId2);
    _argIndex = 5;
    _statement.bindLong(_argIndex, batsmanId2);
    _argIndex = 6;
    _statement.bindLong(_argIndex, batsmanId1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBallId = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfMatchInningId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_inning_id");
      final int _cursorIndexOfOverId = CursorUtil.getColumnIndexOrThrow(_cursor, "over_id");
      final int _cursorIndexOfBowledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "bowled_by");
      final int _cursorIndexOfOffStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "off_strike_bowler");
      final int _cursorIndexOfOnStrikeBowler = CursorUtil.getColumnIndexOrThrow(_cursor, "on_strike_bowler");
      final int _cursorIndexOfBatsman = CursorUtil.getColumnIndexOrThrow(_cursor, "batsman");
      final int _cursorIndexOfNonStriker = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker");
      final int _cursorIndexOfBallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_number");
      final int _cursorIndexOfTeamRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "team_runs");
      final int _cursorIndexOfRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "runs");
      final int _cursorIndexOfWicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "wicketType");
      final int _cursorIndexOfFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four");
      final int _cursorIndexOfSix = CursorUtil.getColumnIndexOrThrow(_cursor, "six");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final int _cursorIndexOfExtraType = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_type");
      final int _cursorIndexOfScoringArea = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring_area");
      final int _cursorIndexOfBowlingLength = CursorUtil.getColumnIndexOrThrow(_cursor, "bowling_length");
      final int _cursorIndexOfOutBy = CursorUtil.getColumnIndexOrThrow(_cursor, "out_by");
      final int _cursorIndexOfAssistBy = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_by");
      final int _cursorIndexOfNonStrikerOut = CursorUtil.getColumnIndexOrThrow(_cursor, "non_striker_out");
      final int _cursorIndexOfIsOut = CursorUtil.getColumnIndexOrThrow(_cursor, "is_out");
      final int _cursorIndexOfPartnership = CursorUtil.getColumnIndexOrThrow(_cursor, "partnership");
      final int _cursorIndexOfCatchDroppedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "catch_dropped_by");
      final int _cursorIndexOfIsDls = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dls");
      // A pair that never batted together in the innings gives an empty list.
      final List<BallDelivery> _result = new ArrayList<BallDelivery>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BallDelivery _item;
        _item = new BallDelivery();
        final int _tmpBallId;
        _tmpBallId = _cursor.getInt(_cursorIndexOfBallId);
        _item.setBallId(_tmpBallId);
        final int _tmpMatchId;
        _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
        _item.setMatchId(_tmpMatchId);
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final int _tmpMatchInningId;
        _tmpMatchInningId = _cursor.getInt(_cursorIndexOfMatchInningId);
        _item.setMatchInningId(_tmpMatchInningId);
        final int _tmpOverId;
        _tmpOverId = _cursor.getInt(_cursorIndexOfOverId);
        _item.setOverId(_tmpOverId);
        final int _tmpBowledBy;
        _tmpBowledBy = _cursor.getInt(_cursorIndexOfBowledBy);
        _item.setBowledBy(_tmpBowledBy);
        final int _tmpOffStrikeBowler;
        _tmpOffStrikeBowler = _cursor.getInt(_cursorIndexOfOffStrikeBowler);
        _item.setOffStrikeBowler(_tmpOffStrikeBowler);
        final int _tmpOnStrikeBowler;
        _tmpOnStrikeBowler = _cursor.getInt(_cursorIndexOfOnStrikeBowler);
        _item.setOnStrikeBowler(_tmpOnStrikeBowler);
        final int _tmpBatsman;
        _tmpBatsman = _cursor.getInt(_cursorIndexOfBatsman);
        _item.setBatsman(_tmpBatsman);
        final int _tmpNonStriker;
        _tmpNonStriker = _cursor.getInt(_cursorIndexOfNonStriker);
        _item.setNonStriker(_tmpNonStriker);
        final int _tmpBallNumber;
        _tmpBallNumber = _cursor.getInt(_cursorIndexOfBallNumber);
        _item.setBallNumber(_tmpBallNumber);
        final int _tmpTeamRuns;
        _tmpTeamRuns = _cursor.getInt(_cursorIndexOfTeamRuns);
        _item.setTeamRuns(_tmpTeamRuns);
        final int _tmpRuns;
        _tmpRuns = _cursor.getInt(_cursorIndexOfRuns);
        _item.setRuns(_tmpRuns);
        final int _tmpWicketType;
        _tmpWicketType = _cursor.getInt(_cursorIndexOfWicketType);
        _item.setWicketType(_tmpWicketType);
        final int _tmpFour;
        _tmpFour = _cursor.getInt(_cursorIndexOfFour);
        _item.setFour(_tmpFour);
        final int _tmpSix;
        _tmpSix = _cursor.getInt(_cursorIndexOfSix);
        _item.setSix(_tmpSix);
        final int _tmpExtras;
        _tmpExtras = _cursor.getInt(_cursorIndexOfExtras);
        _item.setExtras(_tmpExtras);
        final String _tmpExtraType;
        // Text or null, as no type filter was applied.
        _tmpExtraType = _cursor.getString(_cursorIndexOfExtraType);
        _item.setExtraType(_tmpExtraType);
        final int _tmpScoringArea;
        _tmpScoringArea = _cursor.getInt(_cursorIndexOfScoringArea);
        _item.setScoringArea(_tmpScoringArea);
        final int _tmpBowlingLength;
        _tmpBowlingLength = _cursor.getInt(_cursorIndexOfBowlingLength);
        _item.setBowlingLength(_tmpBowlingLength);
        final int _tmpOutBy;
        _tmpOutBy = _cursor.getInt(_cursorIndexOfOutBy);
        _item.setOutBy(_tmpOutBy);
        final int _tmpAssistBy;
        _tmpAssistBy = _cursor.getInt(_cursorIndexOfAssistBy);
        _item.setAssistBy(_tmpAssistBy);
        final int _tmpNonStrikerOut;
        _tmpNonStrikerOut = _cursor.getInt(_cursorIndexOfNonStrikerOut);
        _item.setNonStrikerOut(_tmpNonStrikerOut);
        final boolean _tmpIsOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOut);
        // Non-zero is_out reads as true.
        _tmpIsOut = _tmp != 0;
        _item.setOut(_tmpIsOut);
        final String _tmpPartnership;
        _tmpPartnership = _cursor.getString(_cursorIndexOfPartnership);
        _item.setPartnership(_tmpPartnership);
        final String _tmpCatchDroppedBy;
        _tmpCatchDroppedBy = _cursor.getString(_cursorIndexOfCatchDroppedBy);
        _item.setCatchDroppedBy(_tmpCatchDroppedBy);
        final int _tmpIsDls;
        _tmpIsDls = _cursor.getInt(_cursorIndexOfIsDls);
        _item.setIsDls(_tmpIsDls);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Over-level count of balls of one extra type; its filter and binding order match
   * countInOverByType.
   */
  @Override
  public int countInOverByTypeD(final int matchId, final int matchInningId,
      final String extraType, final int overId) {
    final String _sql = "SELECT COUNT(*) FROM CricketMatchBallsTable WHERE matchId=? AND match_inning_id = ? AND over_id=? AND extra_type  IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, matchInningId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, overId);
    _argIndex = 4;
    if (extraType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT yields one row, so the result is the count, 0 when nothing matches.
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
}
