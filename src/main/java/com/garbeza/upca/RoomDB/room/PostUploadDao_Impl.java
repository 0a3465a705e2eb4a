/*
 * Stores and reads pending posts through Room. Inserts go through an adapter that binds twelve
 * columns, using Converters to turn the dates into timestamps and the tagged-user list into text.
 * Reads run a query, walk the cursor and rebuild each PostUpload with the private converter at the
 * end, which applies the reverse conversions. Insert and delete-all each run in their own
 * transaction. The pooled query objects and the shared delete statement are always released in
 * finally blocks. The adapter and the delete statement are made once in the constructor and reused
 * by every call.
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

import com.garbeza.upca.model2.PostUpload;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PostUploadDao_Impl implements PostUploadDao {
  private final RoomDatabase __db;

  /**
   * Builds and binds the twelve-column insert; shared by every insert call.
   */
  private final EntityInsertionAdapter<PostUpload> __insertionAdapterOfPostUpload;

  /**
   * Reusable compiled DELETE statement; each use must acquire it and later release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PostUploadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostUpload = new EntityInsertionAdapter<PostUpload>(__db) {
      @Override
      public String createQuery() {
        // Unlike the media and profile inserts, no column goes through nullif, so processUid is
        // sent exactly as given, including NULL. INSERT OR ABORT makes a constraint clash throw
        // and roll back rather than replace the existing row.
        return "INSERT OR ABORT INTO `PostUpload` (`processUid`,`origin_type`,`postDescription`,`mediaType`,`token`,`post_created_time`,`post_updated_time`,`taggedUserIds`,`userId`,`uploadStatus`,`originId`,`taggedUserCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostUpload value) {
        // Each nullable text field binds NULL when absent, because bindString rejects null.
        if (value.getProcessUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProcessUid());
        }
        if (value.getOriginType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginType());
        }
        if (value.getPostDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPostDescription());
        }
        if (value.getMediaType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMediaType());
        }
        if (value.getToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToken());
        }
        // Dates are stored as Long timestamps from Converters.dateToTimestamp; a null result binds
        // NULL.
        final Long _tmp6 = Converters.dateToTimestamp(value.getPostCreatedTime());
        if (_tmp6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp6);
        }
        final Long _tmp7 = Converters.dateToTimestamp(value.getPostUpdatedTime());
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp7);
        }
        // The tagged user id list is flattened to one string by Converters.fromIntegerList and
        // read back by toIntegerList, so the two converters must stay inverse. A null string is
        // stored as NULL.
        final String _tmp8 = Converters.fromIntegerList(value.getTaggedUserIds());
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
        // The int fields are bound as longs; uploadStatus is the value that getByStatus later
        // matches exactly.
        stmt.bindLong(9, value.getUserId());
        stmt.bindLong(10, value.getUploadStatus());
        stmt.bindLong(11, value.getOriginId());
        // taggedUserCount is stored as given; nothing here counts it from the tagged id list.
        stmt.bindLong(12, value.getTaggedUserCount());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PostUpload";
        return _query;
      }
    };
  }

  @Override
  public void insert(PostUpload postUpload) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostUpload.insert(postUpload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PostUpload> getAll() {
    final String _sql = "SELECT * FROM PostUpload";
    // Pooled query with no arguments; the finally block closes the cursor and releases the query
    // even if mapping a row throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The list is sized to the row count; no rows give an empty list rather than null.
      final List<PostUpload> _result = new ArrayList<PostUpload>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostUpload _item;
        _item = __entityCursorConverter_comGarbezaUpcaModel2PostUpload(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PostUpload> getByStatus(int uploadStatus) {
    // Matches uploadStatus exactly: getByStatus(0) returns only rows stored with 0, and a status
    // no row has gives an empty list.
    final String _sql = "SELECT * FROM PostUpload WHERE uploadStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int status is bound as a long into the single slot.
    _statement.bindLong(_argIndex, uploadStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<PostUpload> _result = new ArrayList<PostUpload>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostUpload _item;
        _item = __entityCursorConverter_comGarbezaUpcaModel2PostUpload(_cursor);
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
    // The statement is acquired before the transaction and released after endTransaction, so it is
    // returned even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Drops every pending post but touches no other table, so MediaUploadDetailsTable rows stay;
      // the returned row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Rebuilds one PostUpload from the cursor's current row. Each column's index is found by name,
   * and a column the query did not return (index -1) leaves its field as the no-argument
   * constructor set it. The indexes are looked up again for every row.
   */
  private PostUpload __entityCursorConverter_comGarbezaUpcaModel2PostUpload(Cursor cursor) {
    final PostUpload _entity;
    final int _cursorIndexOfProcessUid = CursorUtil.getColumnIndex(cursor, "processUid");
    // Column names differ from field names here: origin_type, post_created_time and
    // post_updated_time feed setOriginType, setPostCreatedTime and setPostUpdatedTime.
    final int _cursorIndexOfOriginType = CursorUtil.getColumnIndex(cursor, "origin_type");
    final int _cursorIndexOfPostDescription = CursorUtil.getColumnIndex(cursor, "postDescription");
    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndex(cursor, "mediaType");
    final int _cursorIndexOfToken = CursorUtil.getColumnIndex(cursor, "token");
    final int _cursorIndexOfPostCreatedTime = CursorUtil.getColumnIndex(cursor, "post_created_time");
    final int _cursorIndexOfPostUpdatedTime = CursorUtil.getColumnIndex(cursor, "post_updated_time");
    final int _cursorIndexOfTaggedUserIds = CursorUtil.getColumnIndex(cursor, "taggedUserIds");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(cursor, "userId");
    final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndex(cursor, "uploadStatus");
    final int _cursorIndexOfOriginId = CursorUtil.getColumnIndex(cursor, "originId");
    final int _cursorIndexOfTaggedUserCount = CursorUtil.getColumnIndex(cursor, "taggedUserCount");
    _entity = new PostUpload();
    if (_cursorIndexOfProcessUid != -1) {
      final String _tmpProcessUid;
      // isNull is checked first, so a stored NULL becomes null instead of being read through
      // getString.
      if (cursor.isNull(_cursorIndexOfProcessUid)) {
        _tmpProcessUid = null;
      } else {
        _tmpProcessUid = cursor.getString(_cursorIndexOfProcessUid);
      }
      _entity.setProcessUid(_tmpProcessUid);
    }
    if (_cursorIndexOfOriginType != -1) {
      final String _tmpOriginType;
      if (cursor.isNull(_cursorIndexOfOriginType)) {
        _tmpOriginType = null;
      } else {
        _tmpOriginType = cursor.getString(_cursorIndexOfOriginType);
      }
      _entity.setOriginType(_tmpOriginType);
    }
    if (_cursorIndexOfPostDescription != -1) {
      final String _tmpPostDescription;
      if (cursor.isNull(_cursorIndexOfPostDescription)) {
        _tmpPostDescription = null;
      } else {
        _tmpPostDescription = cursor.getString(_cursorIndexOfPostDescription);
      }
      _entity.setPostDescription(_tmpPostDescription);
    }
    if (_cursorIndexOfMediaType != -1) {
      final String _tmpMediaType;
      if (cursor.isNull(_cursorIndexOfMediaType)) {
        _tmpMediaType = null;
      } else {
        _tmpMediaType = cursor.getString(_cursorIndexOfMediaType);
      }
      _entity.setMediaType(_tmpMediaType);
    }
    if (_cursorIndexOfToken != -1) {
      final String _tmpToken;
      if (cursor.isNull(_cursorIndexOfToken)) {
        _tmpToken = null;
      } else {
        _tmpToken = cursor.getString(_cursorIndexOfToken);
      }
      _entity.setToken(_tmpToken);
    }
    if (_cursorIndexOfPostCreatedTime != -1) {
      final Date _tmpPostCreatedTime;
      final Long _tmp;
      // A NULL timestamp is passed on as a null Long, so Converters.fromTimestamp decides what a
      // missing date becomes.
      if (cursor.isNull(_cursorIndexOfPostCreatedTime)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfPostCreatedTime);
      }
      _tmpPostCreatedTime = Converters.fromTimestamp(_tmp);
      _entity.setPostCreatedTime(_tmpPostCreatedTime);
    }
    if (_cursorIndexOfPostUpdatedTime != -1) {
      final Date _tmpPostUpdatedTime;
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfPostUpdatedTime)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfPostUpdatedTime);
      }
      _tmpPostUpdatedTime = Converters.fromTimestamp(_tmp);
      _entity.setPostUpdatedTime(_tmpPostUpdatedTime);
    }
    if (_cursorIndexOfTaggedUserIds != -1) {
      final ArrayList<Integer> _tmpTaggedUserIds;
      final String _tmp;
      // A NULL stored list reaches Converters.toIntegerList as null, and the field gets whatever
      // that converter returns for it.
      if (cursor.isNull(_cursorIndexOfTaggedUserIds)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfTaggedUserIds);
      }
      _tmpTaggedUserIds = Converters.toIntegerList(_tmp);
      _entity.setTaggedUserIds(_tmpTaggedUserIds);
    }
    // Int fields are read directly with getInt, with no isNull check.
    if (_cursorIndexOfUserId != -1) {
      final int _tmpUserId;
      _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
      _entity.setUserId(_tmpUserId);
    }
    if (_cursorIndexOfUploadStatus != -1) {
      final int _tmpUploadStatus;
      _tmpUploadStatus = cursor.getInt(_cursorIndexOfUploadStatus);
      _entity.setUploadStatus(_tmpUploadStatus);
    }
    if (_cursorIndexOfOriginId != -1) {
      final int _tmpOriginId;
      _tmpOriginId = cursor.getInt(_cursorIndexOfOriginId);
      _entity.setOriginId(_tmpOriginId);
    }
    if (_cursorIndexOfTaggedUserCount != -1) {
      final int _tmpTaggedUserCount;
      _tmpTaggedUserCount = cursor.getInt(_cursorIndexOfTaggedUserCount);
      _entity.setTaggedUserCount(_tmpTaggedUserCount);
    }
    return _entity;
  }
}
