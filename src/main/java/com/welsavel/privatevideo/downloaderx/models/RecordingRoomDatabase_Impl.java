package com.welsavel.privatevideo.downloaderx.models;

import android.content.Context;

import e.v.f_2;
import e.v.h_2;

import app.db.RecordingDao;
import app.db.RecordingDao2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Volatile so the unlocked read in recordingDao sees a fully built instance.
 */
public final class RecordingRoomDatabase_Impl extends RecordingRoomDatabase {
  public volatile RecordingDao _recordingDao;

  @Override
  public f_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks only "recording_table"; there are no shadow tables or views.
    return new f_2(this, _shadowTablesMap, _viewTables, "recording_table");
  }

  @Override
  public e.x.a.c f(e.v.a configuration) {
    final h_2 _openCallback = new h_2(configuration, new h_2.a(1) {
      // Creates the table, then writes the identity row. Its hash string must equal the first
      // string passed after this callback, or the schema counts as changed.
      @Override
      public void a(e.x.a.b _db) {
        ((e.x.a.f.a) _db).m.execSQL("CREATE TABLE IF NOT EXISTS `recording_table` (`date_created` INTEGER NOT NULL, `day` TEXT NOT NULL, `contact_name` TEXT NOT NULL, `contact_number` TEXT NOT NULL, `call_type` INTEGER NOT NULL, `file_path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `call_duration` TEXT NOT NULL, `call_note` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isSaved` INTEGER NOT NULL, `showAd` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        ((e.x.a.f.a) _db).m.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((e.x.a.f.a) _db).m.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'e000deb73cc3e749e6604d726c2c9561\')");
      }

      // Drops the table. The loop over h only null-checks each entry.
      @Override
      public void b(e.x.a.b _db) {
        ((e.x.a.f.a) _db).m.execSQL("DROP TABLE IF EXISTS `recording_table`");
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            Objects.requireNonNull(h.get(_i));
          }
        }
      }

      @Override
      public void c(e.x.a.b _db) {
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            Objects.requireNonNull(h.get(_i));
          }
        }
      }

      // Keeps the open handle in a_4 before i runs and before each entry of h is called, in list
      // order.
      @Override
      public void d(e.x.a.b _db) {
        a_4 = _db;
        i(_db);
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(e.x.a.b _db) {
      }

      @Override
      public void f(e.x.a.b _db) {
        e.v.o.b.a(_db);
      }

      // Builds the expected 14 columns, all NOT NULL, to compare with the table on disk. Any
      // column added to the CREATE statement must also be added here.
      @Override
      public h_2.b g(e.x.a.b _db) {
        final HashMap<String, e.v.o.c.a> _columnsRecordingTable = new HashMap<String, e.v.o.c.a>(14);
        _columnsRecordingTable.put("date_created", new e.v.o.c.a("date_created", "INTEGER", true, 0, null, 1));
        _columnsRecordingTable.put("day", new e.v.o.c.a("day", "TEXT", true, 0, null, 1));
        _columnsRecordingTable.put("contact_name", new e.v.o.c.a("contact_name", "TEXT", true, 0, null, 1));
        _columnsRecordingTable.put("contact_number", new e.v.o.c.a("contact_number", "TEXT", true, 0, null, 1));
        _columnsRecordingTable.put("call_type", new e.v.o.c.a("call_type", "INTEGER", true, 0, null, 1));
        _columnsRecordingTable.put("file_path", new e.v.o.c.a("file_path", "TEXT", true, 0, null, 1));
        _columnsRecordingTable.put("file_name", new e.v.o.c.a("file_name", "TEXT", true, 0, null, 1));
        _columnsRecordingTable.put("call_duration", new e.v.o.c.a("call_duration", "TEXT", true, 0, null, 1));
        _columnsRecordingTable.put("call_note", new e.v.o.c.a("call_note", "TEXT", true, 0, null, 1));
        _columnsRecordingTable.put("isSelected", new e.v.o.c.a("isSelected", "INTEGER", true, 0, null, 1));
        _columnsRecordingTable.put("isSaved", new e.v.o.c.a("isSaved", "INTEGER", true, 0, null, 1));
        _columnsRecordingTable.put("showAd", new e.v.o.c.a("showAd", "INTEGER", true, 0, null, 1));
        _columnsRecordingTable.put("isPrivate", new e.v.o.c.a("isPrivate", "INTEGER", true, 0, null, 1));
        // id is the only primary-key column, at key position 1; every other column has 0.
        _columnsRecordingTable.put("id", new e.v.o.c.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<e.v.o.c.b> _foreignKeysRecordingTable = new HashSet<e.v.o.c.b>(0);
        final HashSet<e.v.o.c.d_2> _indicesRecordingTable = new HashSet<e.v.o.c.d_2>(0);
        final e.v.o.c _infoRecordingTable = new e.v.o.c("recording_table", _columnsRecordingTable, _foreignKeysRecordingTable, _indicesRecordingTable);
        final e.v.o.c _existingRecordingTable = e.v.o.c.a(_db, "recording_table");
        // On a mismatch, reports the expected and the found schema with a false result instead of
        // opening.
        if (!_infoRecordingTable.equals(_existingRecordingTable)) {
          return new h_2.b(false, "recording_table(com.welsavel.privatevideo.downloaderx.models.Recording).\n"
                  + " Expected:\n" + _infoRecordingTable + "\n"
                  + " Found:\n" + _existingRecordingTable);
        }
        return new h_2.b(true, null);
      }
    }, "e000deb73cc3e749e6604d726c2c9561", "e6db96157fecb4f56987425d3e1787e0");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Only the context is checked; the name is passed through as given.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final e.x.a.c.b _sqliteConfig = new e.x.a.c.b(_context, _name, _openCallback, false);
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public RecordingDao recordingDao() {
    // Fast path without a lock. The locked recheck ensures only one RecordingDao2 is made per
    // database instance.
    if (_recordingDao != null) {
      return _recordingDao;
    } else {
      synchronized(this) {
        if(_recordingDao == null) {
          _recordingDao = new RecordingDao2(this);
        }
        return _recordingDao;
      }
    }
  }
}
