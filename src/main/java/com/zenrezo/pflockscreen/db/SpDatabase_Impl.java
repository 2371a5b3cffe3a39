package com.zenrezo.pflockscreen.db;

import android.content.Context;

import e.v.f_2;
import e.v.g_2;
import e.v.h_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class SpDatabase_Impl extends SpDatabase {
    public volatile f.f.a.b.a o;

    public static final int p = 0;

    @Override
    public f_2 e() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new f_2(this, shadowTables, viewTables, "sp_data");
    }

    @Override
    public e.x.a.c f(e.v.a config) {
        h_2 callback = new h_2(config, new h_2.a(1) {
            @Override
            public void a(e.x.a.b db) {
                e.x.a.f.a database = (e.x.a.f.a) db;
                // Column types and constraints here must match the entries built in g(), or that
                // check reports a mismatch.
                database.m.execSQL("CREATE TABLE IF NOT EXISTS `sp_data` (`key` TEXT NOT NULL, `value` TEXT, `saveCheck` INTEGER, PRIMARY KEY(`key`))");
                database.m.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.m.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8881090427904f5d06d970f24f9135e1')");
            }

            @Override
            public void b(e.x.a.b db) {
                ((e.x.a.f.a) db).m.execSQL("DROP TABLE IF EXISTS `sp_data`");
                g_2 roomDatabase = SpDatabase_Impl.this;
                int i = 0;
                int ignored = SpDatabase_Impl.p;
                List<g_2.b> list = roomDatabase.h;
                if (list != null) {
                    int size = list.size();
                    while (i < size) {
                        // Every registered entry must be non-null, otherwise a
                        // NullPointerException is thrown here.
                        Objects.requireNonNull(SpDatabase_Impl.this.h.get(i));
                        i++;
                    }
                }
            }

            @Override
            public void c(e.x.a.b db) {
                g_2 roomDatabase = SpDatabase_Impl.this;
                int i = 0;
                int ignored = SpDatabase_Impl.p;
                List<g_2.b> list = roomDatabase.h;
                if (list != null) {
                    int size = list.size();
                    while (i < size) {
                        Objects.requireNonNull(SpDatabase_Impl.this.h.get(i));
                        i++;
                    }
                }
            }

            @Override
            public void d(e.x.a.b db) {
                int i = 0;
                g_2 roomDatabase = SpDatabase_Impl.this;
                int ignored = SpDatabase_Impl.p;
                // a_4 is assigned before i(db) and the listeners are called.
                roomDatabase.a_4 = db;
                SpDatabase_Impl.this.i(db);
                List<g_2.b> list = SpDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    while (i < size) {
                        SpDatabase_Impl.this.h.get(i).a(db);
                        i++;
                    }
                }
            }

            @Override
            public void f(e.x.a.b db) {
                e.v.o.b.a(db);
            }

            @Override
            public h_2.b g(e.x.a.b db) {
                HashMap map = new HashMap(3);
                // The true/false flags and the 1/0 values mirror NOT NULL and the primary key on
                // `key` in the CREATE statement.
                map.put("key", new e.v.o.c.a("key", "TEXT", true, 1, null, 1));
                map.put("value", new e.v.o.c.a("value", "TEXT", false, 0, null, 1));
                map.put("saveCheck", new e.v.o.c.a("saveCheck", "INTEGER", false, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                e.v.o.c expected = new e.v.o.c("sp_data", map, foreignKeys, indices);
                e.v.o.c found = e.v.o.c.a(db, "sp_data");
                if (expected.equals(found)) {
                    return new h_2.b(true, null);
                }
                // Both table descriptions go into the message so a schema mismatch can be traced.
                return new h_2.b(false, "sp_data(com.zenrezo.pflockscreen.db.SpEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
            }

            @Override
            public void e(e.x.a.b db) {}
        }, "8881090427904f5d06d970f24f9135e1", "d13d7aa5c2d6957a70df4bd5e05a5fef");
        Context context = config.b;
        String str = config.c;
        // A null context fails here, before anything is opened.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return config.a.a(new e.x.a.c.b(context, str, callback, false));
    }

    /**
     * The volatile field plus the second null check under the lock give every concurrent caller
     * the same single f.f.a.b.b instance.
     */
    @Override
    public f.f.a.b.a m() {
        f.f.a.b.a dao;
        if (this.o != null) {
            return this.o;
        }
        synchronized (this) {
            if (this.o == null) {
                this.o = new f.f.a.b.b(this);
            }
            dao = this.o;
        }
        return dao;
    }
}
