/*
 * Room-style DAO over a RoomDatabase. insert wraps the adapter's INSERT OR REPLACE in a
 * transaction, and findByHash reads only the first matching row into a SecretEntry. The statements
 * are prepared once, when the DAO is built.
 */
package lock.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SecretDaoImpl implements SecretDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<SecretEntry> __insertionAdapterOfSecretEntry;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SecretDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Replaces any row with the same key. value and saveCheck may be null and are then bound
        // as SQL NULL; otherwise saveCheck goes in as 1 or 0.
        this.__insertionAdapterOfSecretEntry = new EntityInsertionAdapter<SecretEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `sp_data` (`key`,`value`,`saveCheck`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SecretEntry value) {
                // The key is bound without a null check, so every entry must have one.
                stmt.bindString(1, value.key);
                if (value.value == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.value);
                }
                if (value.saveCheck == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.saveCheck ? 1 : 0);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM sp_data";
            }
        };
    }

    @Override
    public void insert(SecretEntry entry) {
        __db.assertNotSuspendingTransaction();
        // The row is committed only if setTransactionSuccessful ran. If the insert throws,
        // endTransaction rolls the transaction back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSecretEntry.insert(entry);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public SecretEntry findByHash(String key) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM sp_data WHERE `key` = ?", 1);
        statement.bindString(1, key);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // When no row matches, the result is null rather than an entry.
            if (!cursor.moveToFirst()) {
                return null;
            }
            int saveCheck = CursorUtil.getColumnIndexOrThrow(cursor, "saveCheck");
            // A NULL saveCheck stays null, and any nonzero number reads as true.
            return new SecretEntry(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "key")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "value")),
                    cursor.isNull(saveCheck) ? null : cursor.getInt(saveCheck) != 0);
        } finally {
            // The cursor is closed and the pooled query released even when reading a column
            // throws.
            cursor.close();
            statement.release();
        }
    }
}
