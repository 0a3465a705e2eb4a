/*
 * Stores and loads MatchInfo rows through Room by binding the entity's 60 fields to SQL parameters
 * on write and rebuilding an entity column by column on read. The constructor builds three
 * reusable statement holders against one RoomDatabase: an insert-or-replace adapter, an update
 * adapter keyed on matchId, and a shared delete statement. Each write runs in a transaction that
 * is marked successful only after its statement returns, so an exception rolls the change back.
 * All three reads pass through one static converter, which skips any column the cursor lacks and
 * leaves that field at the entity's default.
 */
package com.garbeza.upca.RoomDB.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garbeza.upca.model2.MatchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MatchInfoDao against a single RoomDatabase. Every public method blocks the calling
 * thread until SQLite finishes, and none of them starts a thread of its own.
 */
public final class MatchInfoDao_Impl implements MatchInfoDao {
  /**
   * Database that runs every statement and transaction here; the three holders below are bound to
   * it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its 60-parameter binder; only insert uses it.
   */
  private final EntityInsertionAdapter<MatchInfo> __insertionAdapterOfMatchInfo;

  /**
   * Holds the UPDATE statement, whose 61st parameter selects the row to change; only update uses
   * it.
   */
  private final EntityDeletionOrUpdateAdapter<MatchInfo> __updateAdapterOfMatchInfo;

  /**
   * One compiled DELETE reused across calls; each acquire must be paired with a release so the
   * next caller can take the cached statement again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMatch;

  /**
   * Only builds the holders; SQL is compiled when a holder is first acquired, so constructing this
   * object touches no table.
   */
  public MatchInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMatchInfo = new EntityInsertionAdapter<MatchInfo>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 60 placeholders must stay in the same order as the bind indexes
        // below. Because of OR REPLACE, inserting matchId 7 while a row 7 already exists removes
        // the old row and writes the new one instead of failing.
        return "INSERT OR REPLACE INTO `MatchInfo` (`dlsr1`,`dlsr2`,`electedTo`,`is_match_end`,`manOfMatchId`,`manOfMatchName`,`matchCoverImage`,`matchId`,`matchLogoImage`,`matchStartDateAndTime`,`matchType`,`matchTypeName`,`matchpausereason`,`name`,`overLimit`,`overs`,`playersCount`,`resultstatus`,`syncStatus`,`teamOneId`,`teamOneImage`,`teamOneName`,`teamTwoId`,`teamTwoImage`,`teamTwoName`,`tossWonByTeamId`,`tournamentId`,`venue`,`isendinning`,`parent_match_id`,`superover_winnerteam`,`superover_status`,`is_dls`,`dls_over`,`issuperover`,`previous_dls_over`,`is_dls_notused`,`dls_target`,`abundent_state`,`freehit`,`wonbyruns`,`matchpause`,`istournamentmatch`,`secondinningdlscount`,`firstInningDlsCount`,`superOverMatchId`,`superOverStage`,`superOverTossWinner`,`tieStatus`,`isOffline`,`isScorer`,`matchStatus`,`userId`,`ballsPerOver`,`oversPerBowler`,`powerplayOvers`,`teamAShortName`,`teamBShortName`,`firstUmpire`,`secondUmpire`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MatchInfo value) {
        // Parameters are bound in column-list order from 1 to 60, so index 8 is always matchId;
        // dlsr1 and dlsr2 go in through bindDouble.
        stmt.bindDouble(1, value.getDlsR1());
        stmt.bindDouble(2, value.getDlsR2());
        // Each reference-typed field is null-checked first, so an unset value becomes SQL NULL and
        // never reaches bindString.
        if (value.getElectedTo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getElectedTo());
        }
        // Primitive int fields are bound directly with no null branch, so these columns always
        // receive a number, 0 at the least.
        stmt.bindLong(4, value.getIsMatchEnd());
        stmt.bindLong(5, value.getManOfMatchId());
        if (value.getManOfMatchName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getManOfMatchName());
        }
        if (value.getMatchCoverImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMatchCoverImage());
        }
        // matchId is bound like any other int; the table's REPLACE conflict on this key is what
        // turns the insert into an overwrite.
        stmt.bindLong(8, value.getMatchId());
        if (value.getMatchLogoImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMatchLogoImage());
        }
        if (value.getMatchStartDateAndTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMatchStartDateAndTime());
        }
        stmt.bindLong(11, value.getMatchType());
        if (value.getMatchTypeName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMatchTypeName());
        }
        if (value.getMatchPauseReason() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMatchPauseReason());
        }
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
        // overLimit, overs and playersCount are stored exactly as the getters return them; no
        // range check happens here.
        stmt.bindLong(15, value.getOverLimit());
        stmt.bindLong(16, value.getOvers());
        stmt.bindLong(17, value.getPlayersCount());
        if (value.getResultStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getResultStatus());
        }
        // syncStatus is written as-is; this adapter neither reads nor changes it.
        stmt.bindLong(19, value.getSyncStatus());
        stmt.bindLong(20, value.getTeamOneId());
        if (value.getTeamOneImage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTeamOneImage());
        }
        if (value.getTeamOneName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTeamOneName());
        }
        stmt.bindLong(23, value.getTeamTwoId());
        if (value.getTeamTwoImage() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTeamTwoImage());
        }
        if (value.getTeamTwoName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTeamTwoName());
        }
        stmt.bindLong(26, value.getTossWonByTeamId());
        stmt.bindLong(27, value.getTournamentId());
        if (value.getVenue() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getVenue());
        }
        // isendinning is a plain int, unlike the three boxed Integer columns that follow.
        stmt.bindLong(29, value.getIsEndInning());
        // parentMatchId is a boxed Integer, so it can be stored as NULL; it is unboxed for
        // bindLong only after the null check.
        if (value.getParentMatchId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getParentMatchId());
        }
        if (value.getSuperOverWinnerTeam() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getSuperOverWinnerTeam());
        }
        if (value.getSuperOverStatus() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getSuperOverStatus());
        }
        // These DLS and super-over flags and counters are plain ints and always bind a number.
        stmt.bindLong(33, value.getIsDls());
        stmt.bindLong(34, value.getDlsOver());
        stmt.bindLong(35, value.getIsSuperOver());
        stmt.bindLong(36, value.getPreviousDlsOver());
        stmt.bindLong(37, value.getIsDlsNotUsed());
        stmt.bindLong(38, value.getDlsTarget());
        stmt.bindLong(39, value.getAbundentState());
        final int _tmp40;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the converter reads
        // the column back with a nonzero test.
        _tmp40 = value.isFreeHit() ? 1 : 0;
        stmt.bindLong(40, _tmp40);
        stmt.bindLong(41, value.getWonByRuns());
        final int _tmp42;
        _tmp42 = value.isMatchPause() ? 1 : 0;
        stmt.bindLong(42, _tmp42);
        // istournamentmatch is nullable, like parent_match_id, unlike the int flags around it.
        if (value.getIsTournamentMatch() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getIsTournamentMatch());
        }
        stmt.bindLong(44, value.getSecondInningDlsCount());
        stmt.bindLong(45, value.getFirstInningDlsCount());
        // superOverMatchId may be NULL; the stage, toss and tie columns after it may not.
        if (value.getSuperOverMatchId() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getSuperOverMatchId());
        }
        // superOverStage through powerplayOvers are all plain ints, bound directly.
        stmt.bindLong(47, value.getSuperOverStage());
        stmt.bindLong(48, value.getSuperOverTossWinner());
        stmt.bindLong(49, value.getTieStatus());
        stmt.bindLong(50, value.getIsOffline());
        stmt.bindLong(51, value.getIsScorer());
        stmt.bindLong(52, value.getMatchStatus());
        stmt.bindLong(53, value.getUserId());
        stmt.bindLong(54, value.getBallsPerOver());
        stmt.bindLong(55, value.getOversPerBowler());
        stmt.bindLong(56, value.getPowerplayOvers());
        if (value.getTeamAShortName() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getTeamAShortName());
        }
        if (value.getTeamBShortName() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getTeamBShortName());
        }
        if (value.getFirstUmpire() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getFirstUmpire());
        }
        // secondUmpire is the last parameter; the insert binds nothing past index 60.
        if (value.getSecondUmpire() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getSecondUmpire());
        }
      }
    };
    // Update holder: it uses the same 60 SET bindings as the insert, plus the key in the WHERE
    // clause.
    this.__updateAdapterOfMatchInfo = new EntityDeletionOrUpdateAdapter<MatchInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation undoes this statement and throws. A matchId with
        // no row matches nothing and changes nothing. matchId also appears in SET, where it is
        // rewritten with the value it already holds.
        return "UPDATE OR ABORT `MatchInfo` SET `dlsr1` = ?,`dlsr2` = ?,`electedTo` = ?,`is_match_end` = ?,`manOfMatchId` = ?,`manOfMatchName` = ?,`matchCoverImage` = ?,`matchId` = ?,`matchLogoImage` = ?,`matchStartDateAndTime` = ?,`matchType` = ?,`matchTypeName` = ?,`matchpausereason` = ?,`name` = ?,`overLimit` = ?,`overs` = ?,`playersCount` = ?,`resultstatus` = ?,`syncStatus` = ?,`teamOneId` = ?,`teamOneImage` = ?,`teamOneName` = ?,`teamTwoId` = ?,`teamTwoImage` = ?,`teamTwoName` = ?,`tossWonByTeamId` = ?,`tournamentId` = ?,`venue` = ?,`isendinning` = ?,`parent_match_id` = ?,`superover_winnerteam` = ?,`superover_status` = ?,`is_dls` = ?,`dls_over` = ?,`issuperover` = ?,`previous_dls_over` = ?,`is_dls_notused` = ?,`dls_target` = ?,`abundent_state` = ?,`freehit` = ?,`wonbyruns` = ?,`matchpause` = ?,`istournamentmatch` = ?,`secondinningdlscount` = ?,`firstInningDlsCount` = ?,`superOverMatchId` = ?,`superOverStage` = ?,`superOverTossWinner` = ?,`tieStatus` = ?,`isOffline` = ?,`isScorer` = ?,`matchStatus` = ?,`userId` = ?,`ballsPerOver` = ?,`oversPerBowler` = ?,`powerplayOvers` = ?,`teamAShortName` = ?,`teamBShortName` = ?,`firstUmpire` = ?,`secondUmpire` = ? WHERE `matchId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MatchInfo value) {
        // Indexes 1 to 60 repeat the insert binder exactly. A column added to either list must be
        // added to both, and to the converter, or the positions shift.
        stmt.bindDouble(1, value.getDlsR1());
        stmt.bindDouble(2, value.getDlsR2());
        if (value.getElectedTo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getElectedTo());
        }
        stmt.bindLong(4, value.getIsMatchEnd());
        stmt.bindLong(5, value.getManOfMatchId());
        if (value.getManOfMatchName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getManOfMatchName());
        }
        if (value.getMatchCoverImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMatchCoverImage());
        }
        // Index 8 sets matchId to the entity's own id, the same value that parameter 61 uses to
        // find the row.
        stmt.bindLong(8, value.getMatchId());
        if (value.getMatchLogoImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMatchLogoImage());
        }
        if (value.getMatchStartDateAndTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMatchStartDateAndTime());
        }
        stmt.bindLong(11, value.getMatchType());
        if (value.getMatchTypeName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMatchTypeName());
        }
        if (value.getMatchPauseReason() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMatchPauseReason());
        }
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
        stmt.bindLong(15, value.getOverLimit());
        stmt.bindLong(16, value.getOvers());
        stmt.bindLong(17, value.getPlayersCount());
        if (value.getResultStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getResultStatus());
        }
        stmt.bindLong(19, value.getSyncStatus());
        stmt.bindLong(20, value.getTeamOneId());
        if (value.getTeamOneImage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTeamOneImage());
        }
        if (value.getTeamOneName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTeamOneName());
        }
        stmt.bindLong(23, value.getTeamTwoId());
        if (value.getTeamTwoImage() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTeamTwoImage());
        }
        if (value.getTeamTwoName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTeamTwoName());
        }
        stmt.bindLong(26, value.getTossWonByTeamId());
        stmt.bindLong(27, value.getTournamentId());
        if (value.getVenue() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getVenue());
        }
        // The nullable Integer columns keep the same null handling as in the insert, so a round
        // trip through update preserves NULL.
        stmt.bindLong(29, value.getIsEndInning());
        if (value.getParentMatchId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getParentMatchId());
        }
        if (value.getSuperOverWinnerTeam() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getSuperOverWinnerTeam());
        }
        if (value.getSuperOverStatus() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getSuperOverStatus());
        }
        stmt.bindLong(33, value.getIsDls());
        stmt.bindLong(34, value.getDlsOver());
        stmt.bindLong(35, value.getIsSuperOver());
        stmt.bindLong(36, value.getPreviousDlsOver());
        stmt.bindLong(37, value.getIsDlsNotUsed());
        stmt.bindLong(38, value.getDlsTarget());
        stmt.bindLong(39, value.getAbundentState());
        // The boolean encoding matches the insert: 1 for true and 0 for false.
        final int _tmp40;
        _tmp40 = value.isFreeHit() ? 1 : 0;
        stmt.bindLong(40, _tmp40);
        stmt.bindLong(41, value.getWonByRuns());
        final int _tmp42;
        _tmp42 = value.isMatchPause() ? 1 : 0;
        stmt.bindLong(42, _tmp42);
        if (value.getIsTournamentMatch() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getIsTournamentMatch());
        }
        stmt.bindLong(44, value.getSecondInningDlsCount());
        stmt.bindLong(45, value.getFirstInningDlsCount());
        if (value.getSuperOverMatchId() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getSuperOverMatchId());
        }
        stmt.bindLong(47, value.getSuperOverStage());
        stmt.bindLong(48, value.getSuperOverTossWinner());
        stmt.bindLong(49, value.getTieStatus());
        stmt.bindLong(50, value.getIsOffline());
        stmt.bindLong(51, value.getIsScorer());
        stmt.bindLong(52, value.getMatchStatus());
        stmt.bindLong(53, value.getUserId());
        stmt.bindLong(54, value.getBallsPerOver());
        stmt.bindLong(55, value.getOversPerBowler());
        stmt.bindLong(56, value.getPowerplayOvers());
        if (value.getTeamAShortName() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getTeamAShortName());
        }
        if (value.getTeamBShortName() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getTeamBShortName());
        }
        if (value.getFirstUmpire() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getFirstUmpire());
        }
        if (value.getSecondUmpire() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getSecondUmpire());
        }
        // Parameter 61 fills WHERE matchId = ?. For an entity with matchId 7, indexes 8 and 61
        // both receive 7, so the row keeps its key.
        stmt.bindLong(61, value.getMatchId());
      }
    };
    // Delete holder for deleteMatch; its SQL matches the @Query text on the interface.
    this.__preparedStmtOfDeleteMatch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MatchInfo WHERE matchId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row inside its own transaction.
   */
  @Override
  public void insert(MatchInfo matchInfo) {
    // Room rejects a blocking DAO call made from inside a suspending transaction on this thread,
    // and this check enforces that before any work starts.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    // When a caller's transaction is already open, this one nests inside it and the outcome is
    // decided by the outer one.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMatchInfo.insert(matchInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row whose matchId equals the entity's matchId, inside its own transaction.
   */
  @Override
  public void update(MatchInfo matchInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and executes the UPDATE. Its count of changed rows is discarded, so updating
      // an absent matchId returns normally with no effect.
      __updateAdapterOfMatchInfo.handle(matchInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row for matchId, or null when there is none.
   */
  @Override
  public MatchInfo getMatch(int matchId) {
    final String _sql = "SELECT * FROM MatchInfo WHERE matchId = ?";
    // Borrows a pooled query object sized for one argument; the release in finally hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument positions start at 1, so the single placeholder is index 1.
    _statement.bindLong(_argIndex, matchId);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread; false tells Room not to copy the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final MatchInfo _result;
      // moveToFirst is false on an empty result, which gives null rather than an empty entity. The
      // key match means at most one row comes back.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comGarbezaUpcaModel2MatchInfo(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is returned to the pool, on both the normal
      // and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every stored match. An empty table yields an empty list, never null.
   */
  @Override
  public List<MatchInfo> getAllMatches() {
    final String _sql = "SELECT * FROM MatchInfo";
    // Zero arguments, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Pre-sizes the list to the cursor's row count, so adding rows never grows it.
      final List<MatchInfo> _result = new ArrayList<MatchInfo>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is visited once, in whatever order
      // SQLite returns.
      while(_cursor.moveToNext()) {
        final MatchInfo _item;
        _item = __entityCursorConverter_comGarbezaUpcaModel2MatchInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row chosen by SQLite, or null when the table is empty.
   */
  @Override
  public MatchInfo getFirstMatch() {
    final String _sql = "SELECT * FROM MatchInfo LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final MatchInfo _result;
      // An empty table leaves the cursor with no first row, so the result is null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comGarbezaUpcaModel2MatchInfo(_cursor);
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
   * Deletes by key. An id with no row deletes nothing and raises no error.
   */
  @Override
  public void deleteMatch(int matchId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled DELETE. If another caller holds it, Room hands out a fresh
    // statement instead.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMatch.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens; binding does not touch the table.
    _stmt.bindLong(_argIndex, matchId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, 0 or 1 here, and that number is
      // ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction in the same finally, so it goes back even
      // when the delete throws.
      __preparedStmtOfDeleteMatch.release(_stmt);
    }
  }

  /**
   * Maps the cursor's current row to a new MatchInfo; the caller must already have moved the
   * cursor onto a row. Each column index is looked up by name, and CursorUtil returns -1 for a
   * column the cursor lacks. In that case the setter is skipped and the field keeps what the
   * no-argument constructor set. Every caller here uses SELECT *, so all columns are present.
   */
  static MatchInfo __entityCursorConverter_comGarbezaUpcaModel2MatchInfo(Cursor cursor) {
    final MatchInfo _entity;
    // Indexes are resolved on every call, so getAllMatches repeats these 60 name lookups for each
    // row it reads.
    final int _cursorIndexOfDlsr1 = CursorUtil.getColumnIndex(cursor, "dlsr1");
    final int _cursorIndexOfDlsr2 = CursorUtil.getColumnIndex(cursor, "dlsr2");
    final int _cursorIndexOfElectedTo = CursorUtil.getColumnIndex(cursor, "electedTo");
    // Several column names differ from the getter names, such as is_match_end and isendinning.
    // These strings must match the table's actual column names, or the lookup gives -1 and the
    // field is silently left unset.
    final int _cursorIndexOfIsMatchEnd = CursorUtil.getColumnIndex(cursor, "is_match_end");
    final int _cursorIndexOfManOfMatchId = CursorUtil.getColumnIndex(cursor, "manOfMatchId");
    final int _cursorIndexOfManOfMatchName = CursorUtil.getColumnIndex(cursor, "manOfMatchName");
    final int _cursorIndexOfMatchCoverImage = CursorUtil.getColumnIndex(cursor, "matchCoverImage");
    final int _cursorIndexOfMatchId = CursorUtil.getColumnIndex(cursor, "matchId");
    final int _cursorIndexOfMatchLogoImage = CursorUtil.getColumnIndex(cursor, "matchLogoImage");
    final int _cursorIndexOfMatchStartDateAndTime = CursorUtil.getColumnIndex(cursor, "matchStartDateAndTime");
    final int _cursorIndexOfMatchType = CursorUtil.getColumnIndex(cursor, "matchType");
    final int _cursorIndexOfMatchTypeName = CursorUtil.getColumnIndex(cursor, "matchTypeName");
    final int _cursorIndexOfMatchpausereason = CursorUtil.getColumnIndex(cursor, "matchpausereason");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfOverLimit = CursorUtil.getColumnIndex(cursor, "overLimit");
    final int _cursorIndexOfOvers = CursorUtil.getColumnIndex(cursor, "overs");
    final int _cursorIndexOfPlayersCount = CursorUtil.getColumnIndex(cursor, "playersCount");
    final int _cursorIndexOfResultstatus = CursorUtil.getColumnIndex(cursor, "resultstatus");
    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndex(cursor, "syncStatus");
    final int _cursorIndexOfTeamOneId = CursorUtil.getColumnIndex(cursor, "teamOneId");
    final int _cursorIndexOfTeamOneImage = CursorUtil.getColumnIndex(cursor, "teamOneImage");
    final int _cursorIndexOfTeamOneName = CursorUtil.getColumnIndex(cursor, "teamOneName");
    final int _cursorIndexOfTeamTwoId = CursorUtil.getColumnIndex(cursor, "teamTwoId");
    final int _cursorIndexOfTeamTwoImage = CursorUtil.getColumnIndex(cursor, "teamTwoImage");
    final int _cursorIndexOfTeamTwoName = CursorUtil.getColumnIndex(cursor, "teamTwoName");
    final int _cursorIndexOfTossWonByTeamId = CursorUtil.getColumnIndex(cursor, "tossWonByTeamId");
    final int _cursorIndexOfTournamentId = CursorUtil.getColumnIndex(cursor, "tournamentId");
    final int _cursorIndexOfVenue = CursorUtil.getColumnIndex(cursor, "venue");
    final int _cursorIndexOfIsendinning = CursorUtil.getColumnIndex(cursor, "isendinning");
    final int _cursorIndexOfParentMatchId = CursorUtil.getColumnIndex(cursor, "parent_match_id");
    final int _cursorIndexOfSuperoverWinnerteam = CursorUtil.getColumnIndex(cursor, "superover_winnerteam");
    final int _cursorIndexOfSuperoverStatus = CursorUtil.getColumnIndex(cursor, "superover_status");
    final int _cursorIndexOfIsDls = CursorUtil.getColumnIndex(cursor, "is_dls");
    final int _cursorIndexOfDlsOver = CursorUtil.getColumnIndex(cursor, "dls_over");
    final int _cursorIndexOfIssuperover = CursorUtil.getColumnIndex(cursor, "issuperover");
    final int _cursorIndexOfPreviousDlsOver = CursorUtil.getColumnIndex(cursor, "previous_dls_over");
    final int _cursorIndexOfIsDlsNotused = CursorUtil.getColumnIndex(cursor, "is_dls_notused");
    final int _cursorIndexOfDlsTarget = CursorUtil.getColumnIndex(cursor, "dls_target");
    final int _cursorIndexOfAbundentState = CursorUtil.getColumnIndex(cursor, "abundent_state");
    final int _cursorIndexOfFreehit = CursorUtil.getColumnIndex(cursor, "freehit");
    final int _cursorIndexOfWonbyruns = CursorUtil.getColumnIndex(cursor, "wonbyruns");
    final int _cursorIndexOfMatchpause = CursorUtil.getColumnIndex(cursor, "matchpause");
    final int _cursorIndexOfIstournamentmatch = CursorUtil.getColumnIndex(cursor, "istournamentmatch");
    final int _cursorIndexOfSecondinningdlscount = CursorUtil.getColumnIndex(cursor, "secondinningdlscount");
    final int _cursorIndexOfFirstInningDlsCount = CursorUtil.getColumnIndex(cursor, "firstInningDlsCount");
    final int _cursorIndexOfSuperOverMatchId = CursorUtil.getColumnIndex(cursor, "superOverMatchId");
    final int _cursorIndexOfSuperOverStage = CursorUtil.getColumnIndex(cursor, "superOverStage");
    final int _cursorIndexOfSuperOverTossWinner = CursorUtil.getColumnIndex(cursor, "superOverTossWinner");
    final int _cursorIndexOfTieStatus = CursorUtil.getColumnIndex(cursor, "tieStatus");
    final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndex(cursor, "isOffline");
    final int _cursorIndexOfIsScorer = CursorUtil.getColumnIndex(cursor, "isScorer");
    final int _cursorIndexOfMatchStatus = CursorUtil.getColumnIndex(cursor, "matchStatus");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(cursor, "userId");
    final int _cursorIndexOfBallsPerOver = CursorUtil.getColumnIndex(cursor, "ballsPerOver");
    final int _cursorIndexOfOversPerBowler = CursorUtil.getColumnIndex(cursor, "oversPerBowler");
    final int _cursorIndexOfPowerplayOvers = CursorUtil.getColumnIndex(cursor, "powerplayOvers");
    final int _cursorIndexOfTeamAShortName = CursorUtil.getColumnIndex(cursor, "teamAShortName");
    final int _cursorIndexOfTeamBShortName = CursorUtil.getColumnIndex(cursor, "teamBShortName");
    final int _cursorIndexOfFirstUmpire = CursorUtil.getColumnIndex(cursor, "firstUmpire");
    final int _cursorIndexOfSecondUmpire = CursorUtil.getColumnIndex(cursor, "secondUmpire");
    // The entity starts empty and is filled through setters, so MatchInfo needs an accessible
    // no-argument constructor.
    _entity = new MatchInfo();
    if (_cursorIndexOfDlsr1 != -1) {
      final float _tmpDlsr1;
      // dlsr1 is read with getFloat, so a value written through bindDouble comes back at float
      // precision.
      _tmpDlsr1 = cursor.getFloat(_cursorIndexOfDlsr1);
      _entity.setDlsR1(_tmpDlsr1);
    }
    if (_cursorIndexOfDlsr2 != -1) {
      final float _tmpDlsr2;
      _tmpDlsr2 = cursor.getFloat(_cursorIndexOfDlsr2);
      _entity.setDlsR2(_tmpDlsr2);
    }
    if (_cursorIndexOfElectedTo != -1) {
      final String _tmpElectedTo;
      // A NULL column gives a null field; otherwise the stored text is read as-is.
      if (cursor.isNull(_cursorIndexOfElectedTo)) {
        _tmpElectedTo = null;
      } else {
        _tmpElectedTo = cursor.getString(_cursorIndexOfElectedTo);
      }
      _entity.setElectedTo(_tmpElectedTo);
    }
    if (_cursorIndexOfIsMatchEnd != -1) {
      final int _tmpIsMatchEnd;
      // Int columns have no null check, so a NULL stored here reads as 0 through getInt.
      _tmpIsMatchEnd = cursor.getInt(_cursorIndexOfIsMatchEnd);
      _entity.setIsMatchEnd(_tmpIsMatchEnd);
    }
    if (_cursorIndexOfManOfMatchId != -1) {
      final int _tmpManOfMatchId;
      _tmpManOfMatchId = cursor.getInt(_cursorIndexOfManOfMatchId);
      _entity.setManOfMatchId(_tmpManOfMatchId);
    }
    if (_cursorIndexOfManOfMatchName != -1) {
      final String _tmpManOfMatchName;
      if (cursor.isNull(_cursorIndexOfManOfMatchName)) {
        _tmpManOfMatchName = null;
      } else {
        _tmpManOfMatchName = cursor.getString(_cursorIndexOfManOfMatchName);
      }
      _entity.setManOfMatchName(_tmpManOfMatchName);
    }
    if (_cursorIndexOfMatchCoverImage != -1) {
      final String _tmpMatchCoverImage;
      if (cursor.isNull(_cursorIndexOfMatchCoverImage)) {
        _tmpMatchCoverImage = null;
      } else {
        _tmpMatchCoverImage = cursor.getString(_cursorIndexOfMatchCoverImage);
      }
      _entity.setMatchCoverImage(_tmpMatchCoverImage);
    }
    // matchId is restored like any other int column; it is the key that update and deleteMatch
    // match against.
    if (_cursorIndexOfMatchId != -1) {
      final int _tmpMatchId;
      _tmpMatchId = cursor.getInt(_cursorIndexOfMatchId);
      _entity.setMatchId(_tmpMatchId);
    }
    if (_cursorIndexOfMatchLogoImage != -1) {
      final String _tmpMatchLogoImage;
      if (cursor.isNull(_cursorIndexOfMatchLogoImage)) {
        _tmpMatchLogoImage = null;
      } else {
        _tmpMatchLogoImage = cursor.getString(_cursorIndexOfMatchLogoImage);
      }
      _entity.setMatchLogoImage(_tmpMatchLogoImage);
    }
    if (_cursorIndexOfMatchStartDateAndTime != -1) {
      final String _tmpMatchStartDateAndTime;
      if (cursor.isNull(_cursorIndexOfMatchStartDateAndTime)) {
        _tmpMatchStartDateAndTime = null;
      } else {
        _tmpMatchStartDateAndTime = cursor.getString(_cursorIndexOfMatchStartDateAndTime);
      }
      _entity.setMatchStartDateAndTime(_tmpMatchStartDateAndTime);
    }
    if (_cursorIndexOfMatchType != -1) {
      final int _tmpMatchType;
      _tmpMatchType = cursor.getInt(_cursorIndexOfMatchType);
      _entity.setMatchType(_tmpMatchType);
    }
    if (_cursorIndexOfMatchTypeName != -1) {
      final String _tmpMatchTypeName;
      if (cursor.isNull(_cursorIndexOfMatchTypeName)) {
        _tmpMatchTypeName = null;
      } else {
        _tmpMatchTypeName = cursor.getString(_cursorIndexOfMatchTypeName);
      }
      _entity.setMatchTypeName(_tmpMatchTypeName);
    }
    if (_cursorIndexOfMatchpausereason != -1) {
      final String _tmpMatchpausereason;
      if (cursor.isNull(_cursorIndexOfMatchpausereason)) {
        _tmpMatchpausereason = null;
      } else {
        _tmpMatchpausereason = cursor.getString(_cursorIndexOfMatchpausereason);
      }
      _entity.setMatchPauseReason(_tmpMatchpausereason);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
      _entity.setName(_tmpName);
    }
    if (_cursorIndexOfOverLimit != -1) {
      final int _tmpOverLimit;
      _tmpOverLimit = cursor.getInt(_cursorIndexOfOverLimit);
      _entity.setOverLimit(_tmpOverLimit);
    }
    if (_cursorIndexOfOvers != -1) {
      final int _tmpOvers;
      _tmpOvers = cursor.getInt(_cursorIndexOfOvers);
      _entity.setOvers(_tmpOvers);
    }
    if (_cursorIndexOfPlayersCount != -1) {
      final int _tmpPlayersCount;
      _tmpPlayersCount = cursor.getInt(_cursorIndexOfPlayersCount);
      _entity.setPlayersCount(_tmpPlayersCount);
    }
    if (_cursorIndexOfResultstatus != -1) {
      final String _tmpResultstatus;
      if (cursor.isNull(_cursorIndexOfResultstatus)) {
        _tmpResultstatus = null;
      } else {
        _tmpResultstatus = cursor.getString(_cursorIndexOfResultstatus);
      }
      _entity.setResultStatus(_tmpResultstatus);
    }
    // syncStatus is read back unchanged; nothing in this converter interprets its value.
    if (_cursorIndexOfSyncStatus != -1) {
      final int _tmpSyncStatus;
      _tmpSyncStatus = cursor.getInt(_cursorIndexOfSyncStatus);
      _entity.setSyncStatus(_tmpSyncStatus);
    }
    if (_cursorIndexOfTeamOneId != -1) {
      final int _tmpTeamOneId;
      _tmpTeamOneId = cursor.getInt(_cursorIndexOfTeamOneId);
      _entity.setTeamOneId(_tmpTeamOneId);
    }
    if (_cursorIndexOfTeamOneImage != -1) {
      final String _tmpTeamOneImage;
      if (cursor.isNull(_cursorIndexOfTeamOneImage)) {
        _tmpTeamOneImage = null;
      } else {
        _tmpTeamOneImage = cursor.getString(_cursorIndexOfTeamOneImage);
      }
      _entity.setTeamOneImage(_tmpTeamOneImage);
    }
    if (_cursorIndexOfTeamOneName != -1) {
      final String _tmpTeamOneName;
      if (cursor.isNull(_cursorIndexOfTeamOneName)) {
        _tmpTeamOneName = null;
      } else {
        _tmpTeamOneName = cursor.getString(_cursorIndexOfTeamOneName);
      }
      _entity.setTeamOneName(_tmpTeamOneName);
    }
    if (_cursorIndexOfTeamTwoId != -1) {
      final int _tmpTeamTwoId;
      _tmpTeamTwoId = cursor.getInt(_cursorIndexOfTeamTwoId);
      _entity.setTeamTwoId(_tmpTeamTwoId);
    }
    if (_cursorIndexOfTeamTwoImage != -1) {
      final String _tmpTeamTwoImage;
      if (cursor.isNull(_cursorIndexOfTeamTwoImage)) {
        _tmpTeamTwoImage = null;
      } else {
        _tmpTeamTwoImage = cursor.getString(_cursorIndexOfTeamTwoImage);
      }
      _entity.setTeamTwoImage(_tmpTeamTwoImage);
    }
    if (_cursorIndexOfTeamTwoName != -1) {
      final String _tmpTeamTwoName;
      if (cursor.isNull(_cursorIndexOfTeamTwoName)) {
        _tmpTeamTwoName = null;
      } else {
        _tmpTeamTwoName = cursor.getString(_cursorIndexOfTeamTwoName);
      }
      _entity.setTeamTwoName(_tmpTeamTwoName);
    }
    if (_cursorIndexOfTossWonByTeamId != -1) {
      final int _tmpTossWonByTeamId;
      _tmpTossWonByTeamId = cursor.getInt(_cursorIndexOfTossWonByTeamId);
      _entity.setTossWonByTeamId(_tmpTossWonByTeamId);
    }
    if (_cursorIndexOfTournamentId != -1) {
      final int _tmpTournamentId;
      _tmpTournamentId = cursor.getInt(_cursorIndexOfTournamentId);
      _entity.setTournamentId(_tmpTournamentId);
    }
    if (_cursorIndexOfVenue != -1) {
      final String _tmpVenue;
      if (cursor.isNull(_cursorIndexOfVenue)) {
        _tmpVenue = null;
      } else {
        _tmpVenue = cursor.getString(_cursorIndexOfVenue);
      }
      _entity.setVenue(_tmpVenue);
    }
    if (_cursorIndexOfIsendinning != -1) {
      final int _tmpIsendinning;
      _tmpIsendinning = cursor.getInt(_cursorIndexOfIsendinning);
      _entity.setIsEndInning(_tmpIsendinning);
    }
    if (_cursorIndexOfParentMatchId != -1) {
      // Boxed Integer columns keep NULL as null, so parentMatchId can tell an absent value apart
      // from 0, which the int fields above cannot.
      final Integer _tmpParentMatchId;
      if (cursor.isNull(_cursorIndexOfParentMatchId)) {
        _tmpParentMatchId = null;
      } else {
        _tmpParentMatchId = cursor.getInt(_cursorIndexOfParentMatchId);
      }
      _entity.setParentMatchId(_tmpParentMatchId);
    }
    // superover_winnerteam and superover_status follow the same nullable pattern as
    // parent_match_id.
    if (_cursorIndexOfSuperoverWinnerteam != -1) {
      final Integer _tmpSuperoverWinnerteam;
      if (cursor.isNull(_cursorIndexOfSuperoverWinnerteam)) {
        _tmpSuperoverWinnerteam = null;
      } else {
        _tmpSuperoverWinnerteam = cursor.getInt(_cursorIndexOfSuperoverWinnerteam);
      }
      _entity.setSuperOverWinnerTeam(_tmpSuperoverWinnerteam);
    }
    if (_cursorIndexOfSuperoverStatus != -1) {
      final Integer _tmpSuperoverStatus;
      if (cursor.isNull(_cursorIndexOfSuperoverStatus)) {
        _tmpSuperoverStatus = null;
      } else {
        _tmpSuperoverStatus = cursor.getInt(_cursorIndexOfSuperoverStatus);
      }
      _entity.setSuperOverStatus(_tmpSuperoverStatus);
    }
    if (_cursorIndexOfIsDls != -1) {
      final int _tmpIsDls;
      _tmpIsDls = cursor.getInt(_cursorIndexOfIsDls);
      _entity.setIsDls(_tmpIsDls);
    }
    if (_cursorIndexOfDlsOver != -1) {
      final int _tmpDlsOver;
      _tmpDlsOver = cursor.getInt(_cursorIndexOfDlsOver);
      _entity.setDlsOver(_tmpDlsOver);
    }
    if (_cursorIndexOfIssuperover != -1) {
      final int _tmpIssuperover;
      _tmpIssuperover = cursor.getInt(_cursorIndexOfIssuperover);
      _entity.setIsSuperOver(_tmpIssuperover);
    }
    if (_cursorIndexOfPreviousDlsOver != -1) {
      final int _tmpPreviousDlsOver;
      _tmpPreviousDlsOver = cursor.getInt(_cursorIndexOfPreviousDlsOver);
      _entity.setPreviousDlsOver(_tmpPreviousDlsOver);
    }
    if (_cursorIndexOfIsDlsNotused != -1) {
      final int _tmpIsDlsNotused;
      _tmpIsDlsNotused = cursor.getInt(_cursorIndexOfIsDlsNotused);
      _entity.setIsDlsNotUsed(_tmpIsDlsNotused);
    }
    if (_cursorIndexOfDlsTarget != -1) {
      final int _tmpDlsTarget;
      _tmpDlsTarget = cursor.getInt(_cursorIndexOfDlsTarget);
      _entity.setDlsTarget(_tmpDlsTarget);
    }
    if (_cursorIndexOfAbundentState != -1) {
      final int _tmpAbundentState;
      _tmpAbundentState = cursor.getInt(_cursorIndexOfAbundentState);
      _entity.setAbundentState(_tmpAbundentState);
    }
    // freehit is stored as an integer. Any nonzero value, such as 1 or 2, becomes true, and 0
    // becomes false; a NULL would also read as 0 and so as false.
    if (_cursorIndexOfFreehit != -1) {
      final boolean _tmpFreehit;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfFreehit);
      _tmpFreehit = _tmp != 0;
      _entity.setFreeHit(_tmpFreehit);
    }
    if (_cursorIndexOfWonbyruns != -1) {
      final int _tmpWonbyruns;
      _tmpWonbyruns = cursor.getInt(_cursorIndexOfWonbyruns);
      _entity.setWonByRuns(_tmpWonbyruns);
    }
    // matchpause decodes the same way as freehit: nonzero is true.
    if (_cursorIndexOfMatchpause != -1) {
      final boolean _tmpMatchpause;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfMatchpause);
      _tmpMatchpause = _tmp != 0;
      _entity.setMatchPause(_tmpMatchpause);
    }
    // istournamentmatch keeps NULL as null, matching how the insert binder writes it.
    if (_cursorIndexOfIstournamentmatch != -1) {
      final Integer _tmpIstournamentmatch;
      if (cursor.isNull(_cursorIndexOfIstournamentmatch)) {
        _tmpIstournamentmatch = null;
      } else {
        _tmpIstournamentmatch = cursor.getInt(_cursorIndexOfIstournamentmatch);
      }
      _entity.setIsTournamentMatch(_tmpIstournamentmatch);
    }
    if (_cursorIndexOfSecondinningdlscount != -1) {
      final int _tmpSecondinningdlscount;
      _tmpSecondinningdlscount = cursor.getInt(_cursorIndexOfSecondinningdlscount);
      _entity.setSecondInningDlsCount(_tmpSecondinningdlscount);
    }
    if (_cursorIndexOfFirstInningDlsCount != -1) {
      final int _tmpFirstInningDlsCount;
      _tmpFirstInningDlsCount = cursor.getInt(_cursorIndexOfFirstInningDlsCount);
      _entity.setFirstInningDlsCount(_tmpFirstInningDlsCount);
    }
    // superOverMatchId also keeps NULL through the round trip.
    if (_cursorIndexOfSuperOverMatchId != -1) {
      final Integer _tmpSuperOverMatchId;
      if (cursor.isNull(_cursorIndexOfSuperOverMatchId)) {
        _tmpSuperOverMatchId = null;
      } else {
        _tmpSuperOverMatchId = cursor.getInt(_cursorIndexOfSuperOverMatchId);
      }
      _entity.setSuperOverMatchId(_tmpSuperOverMatchId);
    }
    if (_cursorIndexOfSuperOverStage != -1) {
      final int _tmpSuperOverStage;
      _tmpSuperOverStage = cursor.getInt(_cursorIndexOfSuperOverStage);
      _entity.setSuperOverStage(_tmpSuperOverStage);
    }
    if (_cursorIndexOfSuperOverTossWinner != -1) {
      final int _tmpSuperOverTossWinner;
      _tmpSuperOverTossWinner = cursor.getInt(_cursorIndexOfSuperOverTossWinner);
      _entity.setSuperOverTossWinner(_tmpSuperOverTossWinner);
    }
    if (_cursorIndexOfTieStatus != -1) {
      final int _tmpTieStatus;
      _tmpTieStatus = cursor.getInt(_cursorIndexOfTieStatus);
      _entity.setTieStatus(_tmpTieStatus);
    }
    if (_cursorIndexOfIsOffline != -1) {
      final int _tmpIsOffline;
      _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
      _entity.setIsOffline(_tmpIsOffline);
    }
    if (_cursorIndexOfIsScorer != -1) {
      final int _tmpIsScorer;
      _tmpIsScorer = cursor.getInt(_cursorIndexOfIsScorer);
      _entity.setIsScorer(_tmpIsScorer);
    }
    if (_cursorIndexOfMatchStatus != -1) {
      final int _tmpMatchStatus;
      _tmpMatchStatus = cursor.getInt(_cursorIndexOfMatchStatus);
      _entity.setMatchStatus(_tmpMatchStatus);
    }
    if (_cursorIndexOfUserId != -1) {
      final int _tmpUserId;
      _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
      _entity.setUserId(_tmpUserId);
    }
    // ballsPerOver, oversPerBowler and powerplayOvers are plain ints, so a NULL in any of them
    // reads as 0.
    if (_cursorIndexOfBallsPerOver != -1) {
      final int _tmpBallsPerOver;
      _tmpBallsPerOver = cursor.getInt(_cursorIndexOfBallsPerOver);
      _entity.setBallsPerOver(_tmpBallsPerOver);
    }
    if (_cursorIndexOfOversPerBowler != -1) {
      final int _tmpOversPerBowler;
      _tmpOversPerBowler = cursor.getInt(_cursorIndexOfOversPerBowler);
      _entity.setOversPerBowler(_tmpOversPerBowler);
    }
    if (_cursorIndexOfPowerplayOvers != -1) {
      final int _tmpPowerplayOvers;
      _tmpPowerplayOvers = cursor.getInt(_cursorIndexOfPowerplayOvers);
      _entity.setPowerplayOvers(_tmpPowerplayOvers);
    }
    // The team short names and umpire names are nullable strings, restored with the same isNull
    // check as the earlier text columns.
    if (_cursorIndexOfTeamAShortName != -1) {
      final String _tmpTeamAShortName;
      if (cursor.isNull(_cursorIndexOfTeamAShortName)) {
        _tmpTeamAShortName = null;
      } else {
        _tmpTeamAShortName = cursor.getString(_cursorIndexOfTeamAShortName);
      }
      _entity.setTeamAShortName(_tmpTeamAShortName);
    }
    if (_cursorIndexOfTeamBShortName != -1) {
      final String _tmpTeamBShortName;
      if (cursor.isNull(_cursorIndexOfTeamBShortName)) {
        _tmpTeamBShortName = null;
      } else {
        _tmpTeamBShortName = cursor.getString(_cursorIndexOfTeamBShortName);
      }
      _entity.setTeamBShortName(_tmpTeamBShortName);
    }
    if (_cursorIndexOfFirstUmpire != -1) {
      final String _tmpFirstUmpire;
      if (cursor.isNull(_cursorIndexOfFirstUmpire)) {
        _tmpFirstUmpire = null;
      } else {
        _tmpFirstUmpire = cursor.getString(_cursorIndexOfFirstUmpire);
      }
      _entity.setFirstUmpire(_tmpFirstUmpire);
    }
    // Last column. Its name must match the insert and update lists exactly, or the index is -1 and
    // secondUmpire stays unset.
    if (_cursorIndexOfSecondUmpire != -1) {
      final String _tmpSecondUmpire;
      if (cursor.isNull(_cursorIndexOfSecondUmpire)) {
        _tmpSecondUmpire = null;
      } else {
        _tmpSecondUmpire = cursor.getString(_cursorIndexOfSecondUmpire);
      }
      _entity.setSecondUmpire(_tmpSecondUmpire);
    }
    // Returns the filled entity; the cursor stays open and positioned for the caller, which closes
    // it.
    return _entity;
  }
}
