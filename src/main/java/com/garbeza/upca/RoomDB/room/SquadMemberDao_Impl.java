/*
 * Runs the matchId query by binding the id into a pooled RoomSQLiteQuery, opening a cursor on the
 * database, and turning each row into a SquadMember through the private converter. The converter
 * finds every column by name and sets only the columns the result actually has. A missing column
 * leaves that field at whatever SquadMember's no-argument constructor gives it. Integer flag
 * columns become booleans, while is_keeper and the text columns keep SQL NULL as null. The cursor
 * and the statement are closed and released before the method returns, whether or not a row fails.
 */
package com.garbeza.upca.RoomDB.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.garbeza.upca.model2.SquadMember;

import java.util.ArrayList;
import java.util.List;

public final class SquadMemberDao_Impl implements SquadMemberDao {
  /**
   * Database the query runs on; nothing in this class closes it.
   */
  private final RoomDatabase __db;



  public SquadMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;

  }

  @Override
  public List<SquadMember> getByMatchId(int matchId) {
    final String _sql = "SELECT * FROM SquadMember WHERE matchId = ?";
    // The statement comes from Room's shared pool with one argument slot, so it must be released
    // in the finally block for the pool to reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite arguments count from 1, so the single placeholder is slot 1; the int match id is
    // bound as a long.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    // Room checks that this blocking read isn't run inside a suspending transaction and throws if
    // it is.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Sized to the row count; with no matching rows the loop never runs and an empty list, never
      // null, comes back.
      final List<SquadMember> _result = new ArrayList<SquadMember>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SquadMember _item;
        _item = __entityCursorConverter_comGarbezaUpcaModel2SquadMember(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private SquadMember __entityCursorConverter_comGarbezaUpcaModel2SquadMember(Cursor cursor) {
    final SquadMember _entity;
    // getColumnIndex gives -1 for a column the result lacks; each block below tests for that and
    // skips the column instead of failing.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfIsCaptain = CursorUtil.getColumnIndex(cursor, "isCaptain");
    final int _cursorIndexOfIsViceCaptain = CursorUtil.getColumnIndex(cursor, "isViceCaptain");
    final int _cursorIndexOfIsWicketKeeper = CursorUtil.getColumnIndex(cursor, "isWicketKeeper");
    // is_keeper is a separate column from isWicketKeeper and is read into its own nullable field.
    final int _cursorIndexOfIsKeeper = CursorUtil.getColumnIndex(cursor, "is_keeper");
    final int _cursorIndexOfMatchId = CursorUtil.getColumnIndex(cursor, "matchId");
    final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndex(cursor, "playerId");
    final int _cursorIndexOfPlayerName = CursorUtil.getColumnIndex(cursor, "playerName");
    final int _cursorIndexOfPlayerRole = CursorUtil.getColumnIndex(cursor, "playerRole");
    final int _cursorIndexOfPlayerUserId = CursorUtil.getColumnIndex(cursor, "playerUserId");
    final int _cursorIndexOfRetiredString = CursorUtil.getColumnIndex(cursor, "retired_string");
    final int _cursorIndexOfTeamId = CursorUtil.getColumnIndex(cursor, "teamId");
    final int _cursorIndexOfTournamentId = CursorUtil.getColumnIndex(cursor, "tournamentId");
    final int _cursorIndexOfPlayerType = CursorUtil.getColumnIndex(cursor, "player_type");
    _entity = new SquadMember();
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfIsCaptain != -1) {
      final boolean _tmpIsCaptain;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsCaptain);
      // Flags are stored as integers: 0 reads as false and any other value, 1 or 2 alike, as true.
      _tmpIsCaptain = _tmp != 0;
      _entity.setCaptain(_tmpIsCaptain);
    }
    if (_cursorIndexOfIsViceCaptain != -1) {
      final boolean _tmpIsViceCaptain;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsViceCaptain);
      _tmpIsViceCaptain = _tmp != 0;
      _entity.setViceCaptain(_tmpIsViceCaptain);
    }
    if (_cursorIndexOfIsWicketKeeper != -1) {
      final boolean _tmpIsWicketKeeper;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsWicketKeeper);
      _tmpIsWicketKeeper = _tmp != 0;
      _entity.setWicketKeeper(_tmpIsWicketKeeper);
    }
    if (_cursorIndexOfIsKeeper != -1) {
      final Integer _tmpIsKeeper;
      // Read as an Integer so a NULL in is_keeper stays null instead of turning into a number.
      if (cursor.isNull(_cursorIndexOfIsKeeper)) {
        _tmpIsKeeper = null;
      } else {
        _tmpIsKeeper = cursor.getInt(_cursorIndexOfIsKeeper);
      }
      _entity.setIsKeeper(_tmpIsKeeper);
    }
    if (_cursorIndexOfMatchId != -1) {
      final int _tmpMatchId;
      _tmpMatchId = cursor.getInt(_cursorIndexOfMatchId);
      _entity.setMatchId(_tmpMatchId);
    }
    if (_cursorIndexOfPlayerId != -1) {
      final int _tmpPlayerId;
      _tmpPlayerId = cursor.getInt(_cursorIndexOfPlayerId);
      _entity.setPlayerId(_tmpPlayerId);
    }
    if (_cursorIndexOfPlayerName != -1) {
      final String _tmpPlayerName;
      // Text columns test for NULL first and pass null on to the setter.
      if (cursor.isNull(_cursorIndexOfPlayerName)) {
        _tmpPlayerName = null;
      } else {
        _tmpPlayerName = cursor.getString(_cursorIndexOfPlayerName);
      }
      _entity.setPlayerName(_tmpPlayerName);
    }
    if (_cursorIndexOfPlayerRole != -1) {
      final String _tmpPlayerRole;
      if (cursor.isNull(_cursorIndexOfPlayerRole)) {
        _tmpPlayerRole = null;
      } else {
        _tmpPlayerRole = cursor.getString(_cursorIndexOfPlayerRole);
      }
      _entity.setPlayerRole(_tmpPlayerRole);
    }
    if (_cursorIndexOfPlayerUserId != -1) {
      final int _tmpPlayerUserId;
      _tmpPlayerUserId = cursor.getInt(_cursorIndexOfPlayerUserId);
      _entity.setPlayerUserId(_tmpPlayerUserId);
    }
    if (_cursorIndexOfRetiredString != -1) {
      final String _tmpRetiredString;
      if (cursor.isNull(_cursorIndexOfRetiredString)) {
        _tmpRetiredString = null;
      } else {
        _tmpRetiredString = cursor.getString(_cursorIndexOfRetiredString);
      }
      _entity.setRetiredString(_tmpRetiredString);
    }
    if (_cursorIndexOfTeamId != -1) {
      final int _tmpTeamId;
      _tmpTeamId = cursor.getInt(_cursorIndexOfTeamId);
      _entity.setTeamId(_tmpTeamId);
    }
    if (_cursorIndexOfTournamentId != -1) {
      final int _tmpTournamentId;
      _tmpTournamentId = cursor.getInt(_cursorIndexOfTournamentId);
      _entity.setTournamentId(_tmpTournamentId);
    }
    if (_cursorIndexOfPlayerType != -1) {
      final int _tmpPlayerType;
      _tmpPlayerType = cursor.getInt(_cursorIndexOfPlayerType);
      _entity.setPlayerType(_tmpPlayerType);
    }
    return _entity;
  }
}
