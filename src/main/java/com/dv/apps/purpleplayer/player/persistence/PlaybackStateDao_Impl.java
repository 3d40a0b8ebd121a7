/*
 * Implements the queue and metadata DAO on a RoomDatabase. Writes go through insertion adapters or
 * a shared delete statement inside a transaction. Reads take a pooled RoomSQLiteQuery, bind the
 * arguments, turn cursor rows into entity objects, then close the cursor and release the query.
 * Each method first asserts that it is not inside a suspending transaction. Each write opens its
 * own transaction, so when a caller already holds one these calls nest inside it and commit or
 * roll back with it.
 */
package com.dv.apps.purpleplayer.player.persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackStateDao_Impl implements PlaybackStateDao {
  /**
   * The database that every adapter, statement and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO; binds a PlaybackItem to the three insert placeholders in the order
   * list_name, idx, uri.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPlaybackItem;

  private final EntityInsertionAdapter __insertionAdapterOfPlaybackMetadataItem;

  /**
   * Cached delete statement. acquire hands out the compiled statement, and release must follow so
   * later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteItems;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMetadata;

  public PlaybackStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaybackItem = new EntityInsertionAdapter<PlaybackItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a second row with the same list_name and idx fail, so a list must be
        // cleared before it is rewritten.
        return "INSERT OR ABORT INTO `queue_items`(`list_name`,`idx`,`uri`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaybackItem value) {
        // Null fields are bound as SQL NULL instead of throwing here, which leaves the table's NOT
        // NULL constraint to reject the row.
        if (value.listName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.listName);
        }
        stmt.bindLong(2, value.index);
        if (value.uri == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uri);
        }
      }
    };
    this.__insertionAdapterOfPlaybackMetadataItem = new EntityInsertionAdapter<PlaybackMetadataItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns this into an upsert: writing an existing key overwrites its value
        // instead of failing.
        return "INSERT OR REPLACE INTO `playback_metadata`(`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaybackMetadataItem value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        stmt.bindLong(2, value.value);
      }
    };
    this.__preparedStmtOfDeleteItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM queue_items where list_name IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMetadata = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playback_metadata where `key` is ?";
        return _query;
      }
    };
  }

  @Override
  public void insertItems(List<PlaybackItem> items) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction. If any row aborts, setTransactionSuccessful is
    // skipped and the entire batch rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaybackItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMetadata(PlaybackMetadataItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaybackMetadataItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItems(String listName) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens. It is released in finally
    // after the transaction ends, so it returns to the cache even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItems.acquire();
    if (listName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, listName);
    }
    __db.beginTransaction();
    try {
      // Removes every row of the named list; a name with no rows is a no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItems.release(_stmt);
    }
  }

  @Override
  public int countItems() {
    final String _sql = "SELECT COUNT(*) FROM queue_items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) yields one row, so the zero branch only covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countMetadata() {
    final String _sql = "SELECT COUNT(*) FROM playback_metadata";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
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

  @Override
  public List<PlaybackItem> findItems(String listName) {
    // ORDER BY idx restores the saved order. For example, rows stored with idx 2, 0, 1 come back
    // as 0, 1, 2.
    final String _sql = "SELECT * FROM queue_items where list_name IS ? ORDER BY idx ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (listName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, listName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "list_name");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      // Capacity is taken from the row count. An unknown list name yields an empty list rather
      // than null.
      final List<PlaybackItem> _result = new ArrayList<PlaybackItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaybackItem _item;
        final String _tmpListName;
        _tmpListName = _cursor.getString(_cursorIndexOfListName);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpUri;
        _tmpUri = _cursor.getString(_cursorIndexOfUri);
        _item = new PlaybackItem(_tmpListName,_tmpIndex,_tmpUri);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PlaybackItem findItem(String listName, int index) {
    final String _sql = "SELECT * FROM queue_items where list_name is ? AND idx is ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (listName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, listName);
    }
    _statement.bindLong(2, index);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "list_name");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final PlaybackItem _result;
      // Returns null when no row matches this list name and index, for example an index past the
      // end of the list.
      if(_cursor.moveToFirst()) {
        final String _tmpListName;
        _tmpListName = _cursor.getString(_cursorIndexOfListName);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpUri;
        _tmpUri = _cursor.getString(_cursorIndexOfUri);
        _result = new PlaybackItem(_tmpListName,_tmpIndex,_tmpUri);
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
  public PlaybackMetadataItem findMetadata(String key) {
    final String _sql = "SELECT * FROM playback_metadata WHERE `key` IS ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final PlaybackMetadataItem _result;
      // Returns null when the key has never been written.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final long _tmpValue;
        _tmpValue = _cursor.getLong(_cursorIndexOfValue);
        _result = new PlaybackMetadataItem(_tmpKey,_tmpValue);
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
