/*
 * Implements InningSummaryDao on top of a RoomDatabase. The constructor builds an insert adapter
 * and an update adapter. Each one pairs an SQL string with a bind method that fills its positional
 * parameters from the InningSummary getters. insert and update run their adapter inside a
 * transaction that is committed only when the statement completes. The two queries bind matchId
 * into a pooled RoomSQLiteQuery and walk the resulting cursor, passing each row to a private
 * converter that maps columns back by name onto a new InningSummary. Every method first asserts
 * that the caller is not inside a suspending transaction.
 */
package com.garbeza.upca.RoomDB.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garbeza.upca.model2.InningSummary;

import java.util.ArrayList;
import java.util.List;

public final class InningSummaryDao_Impl implements InningSummaryDao {
  /**
   * A single database handle is shared by both adapters and both queries, and each method checks
   * its transaction state on this handle before running SQL.
   */
  private final RoomDatabase __db;

  /**
   * Holds the prepared INSERT and is used only by insert.
   */
  private final EntityInsertionAdapter<InningSummary> __insertionAdapterOfInningSummary;

  /**
   * Holds the prepared UPDATE, which matches rows by id, and is used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<InningSummary> __updateAdapterOfInningSummary;

  public InningSummaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery and bind must agree: bind fills parameter i from the getter for the i-th column
    // listed in the SQL. Adding, removing or reordering a column therefore means changing both
    // together.
    this.__insertionAdapterOfInningSummary = new EntityInsertionAdapter<InningSummary>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL instead of 0 into id, so an entity whose id was left at 0 is
        // not stored with id 0. Any other id is stored as given. OR ABORT makes a constraint
        // violation fail the statement with an exception.
        return "INSERT OR ABORT INTO `InningSummary` (`id`,`matchId`,`inningId`,`inning_number`,`teamId`,`isdlsUsed`,`total_score`,`target`,`wickets`,`total_balls`,`inningCompleted`,`wides`,`byes`,`lbyes`,`noballs`,`over_limit`,`overs`,`total_overs`,`battingTeamNumber`,`extras`,`ballsPerOver`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InningSummary value) {
        // Position 1 is the id, so a 0 here reaches the nullif in the SQL above.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMatchId());
        stmt.bindLong(3, value.getInningId());
        stmt.bindLong(4, value.getInningNumber());
        stmt.bindLong(5, value.getTeamId());
        stmt.bindLong(6, value.getIsdlsUsed());
        stmt.bindLong(7, value.getTotalScore());
        stmt.bindLong(8, value.getTarget());
        stmt.bindLong(9, value.getWickets());
        stmt.bindLong(10, value.getTotalBalls());
        stmt.bindLong(11, value.getInningCompleted());
        stmt.bindLong(12, value.getWides());
        stmt.bindLong(13, value.getByes());
        stmt.bindLong(14, value.getLbyes());
        stmt.bindLong(15, value.getNoballs());
        stmt.bindLong(16, value.getOverLimit());
        // overs and total_overs are the only values checked for null before binding. Every other
        // field goes straight through bindLong.
        if (value.getOvers() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOvers());
        }
        if (value.getTotalOvers() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTotalOvers());
        }
        stmt.bindLong(19, value.getBattingTeamNumber());
        stmt.bindLong(20, value.getExtras());
        stmt.bindLong(21, value.getBallsPerOver());
      }
    };
    // Uses the same column order as the insert, plus a 22nd parameter for the WHERE clause.
    this.__updateAdapterOfInningSummary = new EntityDeletionOrUpdateAdapter<InningSummary>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id. An InningSummary whose id is not in the table updates nothing
        // and raises no error.
        return "UPDATE OR ABORT `InningSummary` SET `id` = ?,`matchId` = ?,`inningId` = ?,`inning_number` = ?,`teamId` = ?,`isdlsUsed` = ?,`total_score` = ?,`target` = ?,`wickets` = ?,`total_balls` = ?,`inningCompleted` = ?,`wides` = ?,`byes` = ?,`lbyes` = ?,`noballs` = ?,`over_limit` = ?,`overs` = ?,`total_overs` = ?,`battingTeamNumber` = ?,`extras` = ?,`ballsPerOver` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InningSummary value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMatchId());
        stmt.bindLong(3, value.getInningId());
        stmt.bindLong(4, value.getInningNumber());
        stmt.bindLong(5, value.getTeamId());
        stmt.bindLong(6, value.getIsdlsUsed());
        stmt.bindLong(7, value.getTotalScore());
        stmt.bindLong(8, value.getTarget());
        stmt.bindLong(9, value.getWickets());
        stmt.bindLong(10, value.getTotalBalls());
        stmt.bindLong(11, value.getInningCompleted());
        stmt.bindLong(12, value.getWides());
        stmt.bindLong(13, value.getByes());
        stmt.bindLong(14, value.getLbyes());
        stmt.bindLong(15, value.getNoballs());
        stmt.bindLong(16, value.getOverLimit());
        if (value.getOvers() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOvers());
        }
        if (value.getTotalOvers() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTotalOvers());
        }
        stmt.bindLong(19, value.getBattingTeamNumber());
        stmt.bindLong(20, value.getExtras());
        stmt.bindLong(21, value.getBallsPerOver());
        // Parameter 22 fills WHERE `id` = ? from the same getter as position 1, so the row's key
        // is rewritten to its own value.
        stmt.bindLong(22, value.getId());
      }
    };
  }

  @Override
  public void insert(InningSummary inningSummary) {
    // Fails fast when called inside a suspending Room transaction, which this blocking method must
    // not join.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the write all-or-nothing. If the adapter throws, for example on an OR
    // ABORT failure, setTransactionSuccessful is skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInningSummary.insert(inningSummary);
      __db.setTransactionSuccessful();
    } finally {
      // Always reached, so the transaction is closed after both success and exception.
      __db.endTransaction();
    }
  }

  @Override
  public void update(InningSummary inningSummary) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds this entity and executes the UPDATE once. Its affected-row count is not
      // passed back to the caller.
      __updateAdapterOfInningSummary.handle(inningSummary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<InningSummary> getInnings(int matchId) {
    final String _sql = "SELECT * FROM InningSummary WHERE matchId = ? ORDER BY inning_number";
    // Borrows a pooled statement with room for one argument. It must be released in the finally
    // block below so that it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, matchId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The list is pre-sized to the row count. When the match has no rows, the result is an empty
      // list, never null.
      final List<InningSummary> _result = new ArrayList<InningSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Rows arrive sorted by inning_number, so innings 2 and 1 inserted in that order come back
        // as 1 then 2.
        _result.add(__entityCursorConverter_comGarbezaUpcaModel2InningSummary(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when row conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InningSummary getCurrentInning(int matchId) {
    // With inning 1 at inningCompleted 1 and inning 2 at 0, this returns inning 2. If both were
    // open, inning 1 would be returned.
    final String _sql = "SELECT * FROM InningSummary WHERE matchId = ? AND inningCompleted = 0 ORDER BY inning_number LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final InningSummary _result;
      // LIMIT 1 yields at most one row, and only that row is converted.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comGarbezaUpcaModel2InningSummary(_cursor);
      } else {
        // No row means the match has no inning with inningCompleted 0, either because none was
        // inserted or because all are complete. Callers must handle this null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds one InningSummary from the cursor's current row, and both queries call it once per row.
   * Every column index is looked up by name on each call, so the mapping does not depend on the
   * column order of SELECT *.
   */
  private InningSummary __entityCursorConverter_comGarbezaUpcaModel2InningSummary(Cursor cursor) {
    final InningSummary _entity;
    // getColumnIndex gives -1 for a column the cursor lacks. Each field below is set only when its
    // index is not -1.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfMatchId = CursorUtil.getColumnIndex(cursor, "matchId");
    final int _cursorIndexOfInningId = CursorUtil.getColumnIndex(cursor, "inningId");
    final int _cursorIndexOfInningNumber = CursorUtil.getColumnIndex(cursor, "inning_number");
    final int _cursorIndexOfTeamId = CursorUtil.getColumnIndex(cursor, "teamId");
    final int _cursorIndexOfIsdlsUsed = CursorUtil.getColumnIndex(cursor, "isdlsUsed");
    final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndex(cursor, "total_score");
    final int _cursorIndexOfTarget = CursorUtil.getColumnIndex(cursor, "target");
    final int _cursorIndexOfWickets = CursorUtil.getColumnIndex(cursor, "wickets");
    final int _cursorIndexOfTotalBalls = CursorUtil.getColumnIndex(cursor, "total_balls");
    final int _cursorIndexOfInningCompleted = CursorUtil.getColumnIndex(cursor, "inningCompleted");
    final int _cursorIndexOfWides = CursorUtil.getColumnIndex(cursor, "wides");
    final int _cursorIndexOfByes = CursorUtil.getColumnIndex(cursor, "byes");
    final int _cursorIndexOfLbyes = CursorUtil.getColumnIndex(cursor, "lbyes");
    final int _cursorIndexOfNoballs = CursorUtil.getColumnIndex(cursor, "noballs");
    final int _cursorIndexOfOverLimit = CursorUtil.getColumnIndex(cursor, "over_limit");
    final int _cursorIndexOfOvers = CursorUtil.getColumnIndex(cursor, "overs");
    final int _cursorIndexOfTotalOvers = CursorUtil.getColumnIndex(cursor, "total_overs");
    final int _cursorIndexOfBattingTeamNumber = CursorUtil.getColumnIndex(cursor, "battingTeamNumber");
    final int _cursorIndexOfExtras = CursorUtil.getColumnIndex(cursor, "extras");
    final int _cursorIndexOfBallsPerOver = CursorUtil.getColumnIndex(cursor, "ballsPerOver");
    // Created with the no-argument constructor, so a field whose column is absent keeps whatever
    // value that constructor leaves.
    _entity = new InningSummary();
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      // Integer columns are read with getInt and are not null-checked, unlike the two text columns
      // below.
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfMatchId != -1) {
      final int _tmpMatchId;
      _tmpMatchId = cursor.getInt(_cursorIndexOfMatchId);
      _entity.setMatchId(_tmpMatchId);
    }
    if (_cursorIndexOfInningId != -1) {
      final int _tmpInningId;
      _tmpInningId = cursor.getInt(_cursorIndexOfInningId);
      _entity.setInningId(_tmpInningId);
    }
    if (_cursorIndexOfInningNumber != -1) {
      final int _tmpInningNumber;
      _tmpInningNumber = cursor.getInt(_cursorIndexOfInningNumber);
      _entity.setInningNumber(_tmpInningNumber);
    }
    if (_cursorIndexOfTeamId != -1) {
      final int _tmpTeamId;
      _tmpTeamId = cursor.getInt(_cursorIndexOfTeamId);
      _entity.setTeamId(_tmpTeamId);
    }
    if (_cursorIndexOfIsdlsUsed != -1) {
      final int _tmpIsdlsUsed;
      _tmpIsdlsUsed = cursor.getInt(_cursorIndexOfIsdlsUsed);
      _entity.setIsdlsUsed(_tmpIsdlsUsed);
    }
    if (_cursorIndexOfTotalScore != -1) {
      final int _tmpTotalScore;
      _tmpTotalScore = cursor.getInt(_cursorIndexOfTotalScore);
      _entity.setTotalScore(_tmpTotalScore);
    }
    if (_cursorIndexOfTarget != -1) {
      final int _tmpTarget;
      _tmpTarget = cursor.getInt(_cursorIndexOfTarget);
      _entity.setTarget(_tmpTarget);
    }
    if (_cursorIndexOfWickets != -1) {
      final int _tmpWickets;
      _tmpWickets = cursor.getInt(_cursorIndexOfWickets);
      _entity.setWickets(_tmpWickets);
    }
    if (_cursorIndexOfTotalBalls != -1) {
      final int _tmpTotalBalls;
      _tmpTotalBalls = cursor.getInt(_cursorIndexOfTotalBalls);
      _entity.setTotalBalls(_tmpTotalBalls);
    }
    if (_cursorIndexOfInningCompleted != -1) {
      final int _tmpInningCompleted;
      _tmpInningCompleted = cursor.getInt(_cursorIndexOfInningCompleted);
      _entity.setInningCompleted(_tmpInningCompleted);
    }
    if (_cursorIndexOfWides != -1) {
      final int _tmpWides;
      _tmpWides = cursor.getInt(_cursorIndexOfWides);
      _entity.setWides(_tmpWides);
    }
    if (_cursorIndexOfByes != -1) {
      final int _tmpByes;
      _tmpByes = cursor.getInt(_cursorIndexOfByes);
      _entity.setByes(_tmpByes);
    }
    if (_cursorIndexOfLbyes != -1) {
      final int _tmpLbyes;
      _tmpLbyes = cursor.getInt(_cursorIndexOfLbyes);
      _entity.setLbyes(_tmpLbyes);
    }
    if (_cursorIndexOfNoballs != -1) {
      final int _tmpNoballs;
      _tmpNoballs = cursor.getInt(_cursorIndexOfNoballs);
      _entity.setNoballs(_tmpNoballs);
    }
    if (_cursorIndexOfOverLimit != -1) {
      final int _tmpOverLimit;
      _tmpOverLimit = cursor.getInt(_cursorIndexOfOverLimit);
      _entity.setOverLimit(_tmpOverLimit);
    }
    if (_cursorIndexOfOvers != -1) {
      final String _tmpOvers;
      // The text columns are null-checked, so a NULL overs value stays null on the entity instead
      // of being read through getString.
      if (cursor.isNull(_cursorIndexOfOvers)) {
        _tmpOvers = null;
      } else {
        _tmpOvers = cursor.getString(_cursorIndexOfOvers);
      }
      _entity.setOvers(_tmpOvers);
    }
    if (_cursorIndexOfTotalOvers != -1) {
      final String _tmpTotalOvers;
      if (cursor.isNull(_cursorIndexOfTotalOvers)) {
        _tmpTotalOvers = null;
      } else {
        _tmpTotalOvers = cursor.getString(_cursorIndexOfTotalOvers);
      }
      _entity.setTotalOvers(_tmpTotalOvers);
    }
    if (_cursorIndexOfBattingTeamNumber != -1) {
      final int _tmpBattingTeamNumber;
      _tmpBattingTeamNumber = cursor.getInt(_cursorIndexOfBattingTeamNumber);
      _entity.setBattingTeamNumber(_tmpBattingTeamNumber);
    }
    if (_cursorIndexOfExtras != -1) {
      final int _tmpExtras;
      _tmpExtras = cursor.getInt(_cursorIndexOfExtras);
      _entity.setExtras(_tmpExtras);
    }
    if (_cursorIndexOfBallsPerOver != -1) {
      final int _tmpBallsPerOver;
      _tmpBallsPerOver = cursor.getInt(_cursorIndexOfBallsPerOver);
      _entity.setBallsPerOver(_tmpBallsPerOver);
    }
    // The entity is returned even when none of the named columns were found, with every field left
    // at its constructor value.
    return _entity;
  }
}
