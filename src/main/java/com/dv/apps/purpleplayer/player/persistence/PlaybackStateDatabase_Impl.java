/*
 * Builds the concrete Room database. It supplies the SQLite open helper, whose callback creates,
 * validates and opens the two tables. It also provides the invalidation tracker for those tables,
 * a full table wipe and a lazily created single DAO. On open, the stored identity hash is checked
 * against the hashes passed to RoomOpenHelper, and validateMigration checks the live tables after
 * a migration. For this reason the table definitions here must stay in step with the entity
 * classes.
 */
package com.dv.apps.purpleplayer.player.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PlaybackStateDatabase_Impl extends PlaybackStateDatabase {
  /**
   * volatile, so the unsynchronized fast path in playbackDao sees a fully constructed DAO
   * published by another thread.
   */
  private volatile PlaybackStateDao _playbackStateDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version. The identity hashes passed at the end are
    // what RoomOpenHelper compares with the master table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key (list_name, idx) allows one row per position per list, and
        // both text columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `queue_items` (`list_name` TEXT NOT NULL, `idx` INTEGER NOT NULL, `uri` TEXT NOT NULL, PRIMARY KEY(`list_name`, `idx`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playback_metadata` (`key` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // room_master_table keeps a single row with id 42, whose identity_hash lets later opens
        // detect a schema that no longer matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b6dcf544b3a3a7653093ba7c0871976')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables; the master table stays.
        _db.execSQL("DROP TABLE IF EXISTS `queue_items`");
        _db.execSQL("DROP TABLE IF EXISTS `playback_metadata`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to any callbacks registered on the database builder, in registration
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored first so the invalidation tracker and the callbacks can use
        // it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Describes the expected queue_items schema. The last argument is the column's position in
        // the primary key: 1 and 2 for list_name and idx, 0 for uri.
        final HashMap<String, TableInfo.Column> _columnsQueueItems = new HashMap<String, TableInfo.Column>(3);
        _columnsQueueItems.put("list_name", new TableInfo.Column("list_name", "TEXT", true, 1));
        _columnsQueueItems.put("idx", new TableInfo.Column("idx", "INTEGER", true, 2));
        _columnsQueueItems.put("uri", new TableInfo.Column("uri", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQueueItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQueueItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQueueItems = new TableInfo("queue_items", _columnsQueueItems, _foreignKeysQueueItems, _indicesQueueItems);
        final TableInfo _existingQueueItems = TableInfo.read(_db, "queue_items");
        // Any difference from the live table in columns, types, nullability, keys, foreign keys or
        // indices stops opening. The message includes both descriptions.
        if (! _infoQueueItems.equals(_existingQueueItems)) {
          throw new IllegalStateException("Migration didn't properly handle queue_items(com.dv.apps.purpleplayer.player.persistence.PlaybackItem).\n"
                  + " Expected:\n" + _infoQueueItems + "\n"
                  + " Found:\n" + _existingQueueItems);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaybackMetadata = new HashMap<String, TableInfo.Column>(2);
        _columnsPlaybackMetadata.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsPlaybackMetadata.put("value", new TableInfo.Column("value", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaybackMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaybackMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaybackMetadata = new TableInfo("playback_metadata", _columnsPlaybackMetadata, _foreignKeysPlaybackMetadata, _indicesPlaybackMetadata);
        final TableInfo _existingPlaybackMetadata = TableInfo.read(_db, "playback_metadata");
        if (! _infoPlaybackMetadata.equals(_existingPlaybackMetadata)) {
          throw new IllegalStateException("Migration didn't properly handle playback_metadata(com.dv.apps.purpleplayer.player.persistence.PlaybackMetadataItem).\n"
                  + " Expected:\n" + _infoPlaybackMetadata + "\n"
                  + " Found:\n" + _existingPlaybackMetadata);
        }
      }
    }, "2b6dcf544b3a3a7653093ba7c0871976", "9ae29b7e6198f83d3bf062f06c17e2f0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views depend on these tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified on changes to either of these two tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "queue_items","playback_metadata");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `queue_items`");
      _db.execSQL("DELETE FROM `playback_metadata`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint pushes the deletions into the main file.
      // VACUUM runs only when no outer transaction is still open, because SQLite does not allow
      // VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PlaybackStateDao playbackDao() {
    // Double-checked locking: at most one DAO is built even under concurrent calls, and later
    // calls skip the lock.
    if (_playbackStateDao != null) {
      return _playbackStateDao;
    } else {
      synchronized(this) {
        if(_playbackStateDao == null) {
          _playbackStateDao = new PlaybackStateDao_Impl(this);
        }
        return _playbackStateDao;
      }
    }
  }
}
