/*
 * Holds the recording table's SQL: an insertion adapter that binds a Recording's fourteen columns,
 * and seven shared prepared statements for deletes and single-column updates. Nothing here runs a
 * statement. The runnables of this package acquire a statement from a field, bind it, execute it
 * in a transaction on database and release it. Every update takes the new value at index 1 and the
 * row id at index 2; each delete takes one value at index 1.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welsavel.privatevideo.downloaderx.models.Recording;

public final class RecordingDao_Impl implements RecordingDao {
    /**
     * The database that every statement is compiled against, and the one the runnables open
     * transactions on.
     */
    public final RoomDatabase database;

    /**
     * Its query's column list and its bind indexes must stay in the same order.
     */
    public final EntityInsertionAdapter<Recording> __insertionAdapterOfRecording;

    /**
     * SharedSQLiteStatement compiles its query once and hands out the same statement again after
     * release, so each acquire needs a matching release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeletePrivate;

    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public final SharedSQLiteStatement __preparedStmtOfUpdateSaved;

    public final SharedSQLiteStatement __preparedStmtOfUpdateNote;

    public final SharedSQLiteStatement __preparedStmtOfUpdateDuration;

    public final SharedSQLiteStatement __preparedStmtOfUpdatePrivate;

    public final SharedSQLiteStatement __preparedStmtOfUpdatePath;

    public RecordingDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfRecording = new EntityInsertionAdapter<Recording>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a conflicting row fail the statement. nullif sends an id
                // of 0 as NULL; any other id is inserted as given.
                return "INSERT OR ABORT INTO `recording_table` (`date_created`,`day`,`contact_name`,`contact_number`,`call_type`,`file_path`,`file_name`,`call_duration`,`call_note`,`isSelected`,`isSaved`,`showAd`,`isPrivate`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Recording value) {
                // Indexes follow the column list: 1 is date_created and 14 is id.
                statement.bindLong(1, value.getDateCreated());
                // Each nullable string column is bound with bindNull when its value is absent.
                if (value.getDay() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDay());
                }
                if (value.getContactName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getContactName());
                }
                if (value.getContactNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getContactNumber());
                }
                // callType is bound as an integer.
                statement.bindLong(5, value.getCallType());
                if (value.getFilePath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getFilePath());
                }
                if (value.getFileName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getFileName());
                }
                if (value.getCallDuration() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getCallDuration());
                }
                if (value.getCallNote() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getCallNote());
                }
                final int _tmp;
                // Booleans are stored as 1 for true and 0 for false. DeletePrivateRunnable relies
                // on this when it binds 1.
                _tmp = value.isSelected() ? 1 : 0;
                statement.bindLong(10, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isSaved() ? 1 : 0;
                statement.bindLong(11, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isShowAd() ? 1 : 0;
                statement.bindLong(12, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isPrivate() ? 1 : 0;
                statement.bindLong(13, _tmp_3);
                // An id of 0 bound here becomes NULL through nullif in the query.
                statement.bindLong(14, value.getId());
            }
        };
        this.__preparedStmtOfDeletePrivate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // DeletePrivateRunnable binds 1 here, matching rows stored with isPrivate true.
                final String _query = "DELETE FROM recording_table WHERE isPrivate = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // DeleteByIdRunnable binds the recording id here.
                final String _query = "DELETE FROM recording_table WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSaved = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes the isSaved value, 1 or 0, at index 1 and the id at index 2.
                final String _query = "UPDATE recording_table SET isSaved=? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateNote = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes the note string at index 1 and the id at index 2.
                final String _query = "UPDATE recording_table SET call_note=? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDuration = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // call_duration is a text column, so its new value is bound as a string.
                final String _query = "UPDATE recording_table SET call_duration=? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePrivate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes the isPrivate value, 1 or 0, at index 1 and the id at index 2.
                final String _query = "UPDATE recording_table SET isPrivate=? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // UpdatePathRunnable binds the path at index 1 and the id at index 2.
                final String _query = "UPDATE recording_table SET file_path=? WHERE id = ?";
                return _query;
            }
        };
    }
}
