/*
 * Room database for a single table, sp_data, whose rows are keyed by a non-null text key with an
 * optional text value and an optional integer saveCheck. createOpenHelper supplies a version 1
 * delegate that creates, drops and validates the table and writes the schema identity hash. The
 * invalidation tracker watches only sp_data, and clearAllTables empties it. dao builds one
 * SecretDaoImpl on first use and returns that same instance afterwards.
 */
package com.zenrezo.pflockscreen.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import lock.db.SecretDao;
import lock.db.SecretDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class SpDatabase_Impl extends SpDatabase {
    /**
     * Holds the lazily built dao; volatile so that an instance written under the lock is seen by
     * the unlocked read in dao.
     */
    public volatile SecretDao o;

    public static final int p = 0;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no shadow tables and no views, so the only table tracked
        // for changes is sp_data.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "sp_data");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to Delegate is the schema version that Room compares with the stored
        // version to decide whether a migration runs.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                SupportSQLiteDatabase database = db;
                // key is the primary key, so each key has at most one row.
                database.execSQL("CREATE TABLE IF NOT EXISTS `sp_data` (`key` TEXT NOT NULL, `value` TEXT, `saveCheck` INTEGER, PRIMARY KEY(`key`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the same identity hash that is passed to RoomOpenHelper below; Room
                // compares them on open to detect a schema that no longer matches.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8881090427904f5d06d970f24f9135e1')");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only sp_data; the registered callbacks are only checked for null and are
                // not notified.
                db.execSQL("DROP TABLE IF EXISTS `sp_data`");
                SpDatabase_Impl roomDatabase = SpDatabase_Impl.this;
                int i = 0;
                int ignored = SpDatabase_Impl.p;
                List<RoomDatabase.Callback> list = roomDatabase.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    while (i < size) {
                        // A null entry in the callback list throws NullPointerException here.
                        Objects.requireNonNull(SpDatabase_Impl.this.mCallbacks.get(i));
                        i++;
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                SpDatabase_Impl roomDatabase = SpDatabase_Impl.this;
                int i = 0;
                int ignored = SpDatabase_Impl.p;
                List<RoomDatabase.Callback> list = roomDatabase.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    while (i < size) {
                        // As in dropAllTables, each callback is only null-checked and receives no
                        // creation event.
                        Objects.requireNonNull(SpDatabase_Impl.this.mCallbacks.get(i));
                        i++;
                    }
                }
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                int i = 0;
                SpDatabase_Impl roomDatabase = SpDatabase_Impl.this;
                int ignored = SpDatabase_Impl.p;
                // mDatabase is assigned before the invalidation tracker starts and the listeners are called.
                roomDatabase.mDatabase = db;
                SpDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> list = SpDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    while (i < size) {
                        // Each registered callback gets onOpen with the open database, in list
                        // order.
                        SpDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                        i++;
                    }
                }
            }

            @Override
            protected void onPreMigrate(SupportSQLiteDatabase db) {
                // Room removes its full-text sync triggers before a migration begins.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap map = new HashMap(3);
                // Expected columns: key is NOT NULL at primary-key position 1, while value and
                // saveCheck are nullable and not part of the key.
                map.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                map.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                map.put("saveCheck", new TableInfo.Column("saveCheck", "INTEGER", false, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("sp_data", map, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "sp_data");
                // On a mismatch it returns failure with the expected and found descriptions, which
                // Room reports when it opens the database.
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "sp_data(com.zenrezo.pflockscreen.db.SpEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
            }

            @Override
            protected void onPostMigrate(SupportSQLiteDatabase db) {}
        }, "8881090427904f5d06d970f24f9135e1", "d13d7aa5c2d6957a70df4bd5e05a5fef");
        // The factory opens the file named in config with the RoomOpenHelper as its callback, so
        // creation, opening and migration all go through the delegate above.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build());
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows that.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `sp_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the delete commits; a full WAL checkpoint flushes the log, and VACUUM
            // runs only when no outer transaction is open, because SQLite refuses VACUUM inside a
            // transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The volatile field plus the second null check under the lock give every concurrent caller
     * the same single SecretDaoImpl instance.
     */
    @Override
    public SecretDao dao() {
        SecretDao dao;
        // Fast path: once the dao exists, it is returned without taking the lock.
        if (this.o != null) {
            return this.o;
        }
        synchronized (this) {
            if (this.o == null) {
                this.o = new SecretDaoImpl(this);
            }
            dao = this.o;
        }
        return dao;
    }
}
