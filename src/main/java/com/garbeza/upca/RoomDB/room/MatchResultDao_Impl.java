/*
 * Runs the result lookup against the Room database and reuses MatchInfoDao_Impl's row converter,
 * so this lookup and that DAO build a MatchInfo from a row the same way.
 */
package com.garbeza.upca.RoomDB.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.garbeza.upca.model2.MatchInfo;

public final class MatchResultDao_Impl implements MatchResultDao {
  private final RoomDatabase __db;



  public MatchResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;

  }

  @Override
  public MatchInfo findByMatchId(int matchId) {
    final String _sql = "SELECT * FROM MatchInfo WHERE matchId = ? AND resultstatus IS NOT NULL";
    // Takes a pooled query with one bind slot; the finally block closes the cursor and releases
    // the query even when reading the row throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final MatchInfo _result;
      // Only the first matching row is used, and no row yields null, including a match whose
      // resultstatus is still NULL, so callers must null-check.
      if(_cursor.moveToFirst()) {
        _result = MatchInfoDao_Impl.__entityCursorConverter_comGarbezaUpcaModel2MatchInfo(_cursor);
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
