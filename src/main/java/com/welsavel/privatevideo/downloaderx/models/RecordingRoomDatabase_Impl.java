/*
 * Concrete Room database for a single table, recording_table, at schema version 1.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, pre-migrates, validates
 * and opens the schema, and stamps an identity hash into room_master_table so later opens can
 * detect schema changes. clearAllTables empties the table inside a transaction, then checkpoints
 * the WAL and vacuums. recordingDao builds one DAO lazily with double-checked locking on a
 * volatile field.
 */
package com.welsavel.privatevideo.downloaderx.models;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.RecordingDao;
import app.db.RecordingDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class RecordingRoomDatabase_Impl extends RecordingRoomDatabase {
  /**
   * Volatile so that the unlocked read in recordingDao sees a fully built DAO published by another
   * thread.
   */
  public volatile RecordingDao _recordingDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. The tracker watches
    // only recording_table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recording_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two hashes after the delegate are the identity and legacy
    // hashes that RoomOpenHelper compares with the stored value on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      protected void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and id is the autoincrement primary key. This DDL must match
        // the column map in onValidateSchema, or validation reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recording_table` (`date_created` INTEGER NOT NULL, `day` TEXT NOT NULL, `contact_name` TEXT NOT NULL, `contact_number` TEXT NOT NULL, `call_type` INTEGER NOT NULL, `file_path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `call_duration` TEXT NOT NULL, `call_note` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isSaved` INTEGER NOT NULL, `showAd` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, and it must equal the first hash passed to
        // RoomOpenHelper below. A schema change needs both to change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'e000deb73cc3e749e6604d726c2c9561\')");
      }

      // Drops the table. The loop over mCallbacks only null-checks each entry.
      @Override
      protected void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `recording_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Each registered callback is only null-checked here; none is invoked on create.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      // Keeps the open handle in mDatabase before the invalidation tracker starts and before each entry of mCallbacks is called, in list
      // order.
      @Override
      protected void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before migrating; createAllTables makes none.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Sized for the 14 columns. Each entry records the name, SQL type, not-null flag true and
        // primary-key position, where 0 means not part of the key.
        final HashMap<String, TableInfo.Column> _columnsRecordingTable = new HashMap<String, TableInfo.Column>(14);
        _columnsRecordingTable.put("date_created", new TableInfo.Column("date_created", "INTEGER", true, 0, null, 1));
        _columnsRecordingTable.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, 1));
        _columnsRecordingTable.put("contact_name", new TableInfo.Column("contact_name", "TEXT", true, 0, null, 1));
        _columnsRecordingTable.put("contact_number", new TableInfo.Column("contact_number", "TEXT", true, 0, null, 1));
        _columnsRecordingTable.put("call_type", new TableInfo.Column("call_type", "INTEGER", true, 0, null, 1));
        _columnsRecordingTable.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, 1));
        _columnsRecordingTable.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, 1));
        _columnsRecordingTable.put("call_duration", new TableInfo.Column("call_duration", "TEXT", true, 0, null, 1));
        _columnsRecordingTable.put("call_note", new TableInfo.Column("call_note", "TEXT", true, 0, null, 1));
        _columnsRecordingTable.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        _columnsRecordingTable.put("isSaved", new TableInfo.Column("isSaved", "INTEGER", true, 0, null, 1));
        _columnsRecordingTable.put("showAd", new TableInfo.Column("showAd", "INTEGER", true, 0, null, 1));
        _columnsRecordingTable.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, 1));
        // Primary-key position 1 marks id as the sole key column.
        _columnsRecordingTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordingTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordingTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordingTable = new TableInfo("recording_table", _columnsRecordingTable, _foreignKeysRecordingTable, _indicesRecordingTable);
        // Reads the table's real schema from the open database. equals compares columns, foreign
        // keys and indices against the expected ones.
        final TableInfo _existingRecordingTable = TableInfo.read(_db, "recording_table");
        if (!_infoRecordingTable.equals(_existingRecordingTable)) {
          // A false result makes RoomOpenHelper reject the database, with this
          // expected-versus-found text in the error.
          return new RoomOpenHelper.ValidationResult(false, "recording_table(com.welsavel.privatevideo.downloaderx.models.Recording).\n"
                  + " Expected:\n" + _infoRecordingTable + "\n"
                  + " Found:\n" + _existingRecordingTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e000deb73cc3e749e6604d726c2c9561", "e6db96157fecb4f56987425d3e1787e0");
    // The file name comes from the configuration, and the configuration's factory builds the
    // actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; endTransaction in finally closes it even if the delete
      // throws, rolling back when it was not marked successful.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recording_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Forces the WAL into the main file first. VACUUM runs only outside a transaction, because
      // SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecordingDao recordingDao() {
    // Fast path without a lock. The locked recheck ensures only one RecordingDao_Impl is made per
    // database instance.
    if (_recordingDao != null) {
      return _recordingDao;
    } else {
      synchronized(this) {
        if(_recordingDao == null) {
          _recordingDao = new RecordingDao_Impl(this);
        }
        return _recordingDao;
      }
    }
  }
}
