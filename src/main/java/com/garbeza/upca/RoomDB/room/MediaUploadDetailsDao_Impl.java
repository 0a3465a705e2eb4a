/*
 * Stores and reads per-file upload records through Room. Each insert and the delete-all run inside
 * their own transaction. The three reads share one path: bind the arguments, query a cursor, then
 * map each row with the private converter at the end. The insert adapter and the delete statement
 * are built once in the constructor and reused on every call, so they live as long as this object.
 */
package com.garbeza.upca.RoomDB.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garbeza.upca.model2.MediaUploadDetailsTable;

import java.util.ArrayList;
import java.util.List;

public final class MediaUploadDetailsDao_Impl implements MediaUploadDetailsDao {
  private final RoomDatabase __db;

  /**
   * Compiles and binds the insert for one MediaUploadDetailsTable; created once and reused by
   * every insert.
   */
  private final EntityInsertionAdapter<MediaUploadDetailsTable> __insertionAdapterOfMediaUploadDetailsTable;

  /**
   * Reusable compiled delete-all statement; every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MediaUploadDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaUploadDetailsTable = new EntityInsertionAdapter<MediaUploadDetailsTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new record left at id 0 gets its key from
        // the database, while id 7 is written as 7. INSERT OR ABORT makes a constraint clash throw
        // rather than replace the row.
        return "INSERT OR ABORT INTO `MediaUploadDetailsTable` (`id`,`processUid`,`filePath`,`fileName`,`count`,`status`,`progress`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaUploadDetailsTable value) {
        stmt.bindLong(1, value.getId());
        // Text columns get an explicit NULL when the getter returns null, because bindString
        // rejects null.
        if (value.getProcessUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProcessUid());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        stmt.bindLong(5, value.getCount());
        stmt.bindLong(6, value.getStatus());
        // Progress is a float widened to double for binding; reading it back with getFloat yields
        // the same float.
        stmt.bindDouble(7, value.getProgress());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MediaUploadDetailsTable";
        return _query;
      }
    };
  }

  @Override
  public void insert(MediaUploadDetailsTable mediaUploadDetailsTable) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back, so a failed insert leaves no row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaUploadDetailsTable.insert(mediaUploadDetailsTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MediaUploadDetailsTable> getAll() {
    final String _sql = "SELECT * FROM MediaUploadDetailsTable";
    // Acquires a pooled query with no bind arguments; release in the finally block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The list is sized to the row count; an empty table gives an empty list, never null.
      final List<MediaUploadDetailsTable> _result = new ArrayList<MediaUploadDetailsTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaUploadDetailsTable _item;
        _item = __entityCursorConverter_comGarbezaUpcaModel2MediaUploadDetailsTable(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MediaUploadDetailsTable> findByProcessId(String processUid) {
    final String _sql = "SELECT * FROM MediaUploadDetailsTable WHERE processUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null processUid is bound as NULL, but processUid = NULL is never true in SQL. So null
    // always returns an empty list, even when rows with a NULL processUid exist.
    if (processUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<MediaUploadDetailsTable> _result = new ArrayList<MediaUploadDetailsTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaUploadDetailsTable _item;
        _item = __entityCursorConverter_comGarbezaUpcaModel2MediaUploadDetailsTable(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MediaUploadDetailsTable> findByProcessIdAndPath(String processUid, String filePath) {
    final String _sql = "SELECT * FROM MediaUploadDetailsTable WHERE processUid = ? AND filePath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (processUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processUid);
    }
    // Both conditions must hold; a null in either argument again matches nothing.
    _argIndex = 2;
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<MediaUploadDetailsTable> _result = new ArrayList<MediaUploadDetailsTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaUploadDetailsTable _item;
        _item = __entityCursorConverter_comGarbezaUpcaModel2MediaUploadDetailsTable(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released only after endTransaction,
    // so it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every record whatever its processUid; the deleted-row count this returns is
      // ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Maps the cursor's current row to a new MediaUploadDetailsTable. Column positions are found by
   * name, and a column missing from the result (index -1) is skipped, leaving that field as the
   * no-argument constructor set it. The indexes are looked up again for every row.
   */
  private MediaUploadDetailsTable __entityCursorConverter_comGarbezaUpcaModel2MediaUploadDetailsTable(Cursor cursor) {
    final MediaUploadDetailsTable _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfProcessUid = CursorUtil.getColumnIndex(cursor, "processUid");
    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(cursor, "filePath");
    final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(cursor, "fileName");
    final int _cursorIndexOfCount = CursorUtil.getColumnIndex(cursor, "count");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
    final int _cursorIndexOfProgress = CursorUtil.getColumnIndex(cursor, "progress");
    _entity = new MediaUploadDetailsTable();
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfProcessUid != -1) {
      final String _tmpProcessUid;
      // isNull is checked first, so a stored NULL comes back as null instead of being read through
      // getString.
      if (cursor.isNull(_cursorIndexOfProcessUid)) {
        _tmpProcessUid = null;
      } else {
        _tmpProcessUid = cursor.getString(_cursorIndexOfProcessUid);
      }
      // The processUid column is written through setProcessId.
      _entity.setProcessId(_tmpProcessUid);
    }
    if (_cursorIndexOfFilePath != -1) {
      final String _tmpFilePath;
      if (cursor.isNull(_cursorIndexOfFilePath)) {
        _tmpFilePath = null;
      } else {
        _tmpFilePath = cursor.getString(_cursorIndexOfFilePath);
      }
      _entity.setFilePath(_tmpFilePath);
    }
    if (_cursorIndexOfFileName != -1) {
      final String _tmpFileName;
      if (cursor.isNull(_cursorIndexOfFileName)) {
        _tmpFileName = null;
      } else {
        _tmpFileName = cursor.getString(_cursorIndexOfFileName);
      }
      _entity.setFileName(_tmpFileName);
    }
    if (_cursorIndexOfCount != -1) {
      final int _tmpCount;
      _tmpCount = cursor.getInt(_cursorIndexOfCount);
      _entity.setCount(_tmpCount);
    }
    if (_cursorIndexOfStatus != -1) {
      final int _tmpStatus;
      _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
      _entity.setStatus(_tmpStatus);
    }
    if (_cursorIndexOfProgress != -1) {
      final float _tmpProgress;
      // Read as a float to match the field, mirroring the double bound in slot 7.
      _tmpProgress = cursor.getFloat(_cursorIndexOfProgress);
      _entity.setProgress(_tmpProgress);
    }
    return _entity;
  }
}
