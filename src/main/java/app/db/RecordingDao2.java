package app.db;

import com.welsavel.privatevideo.downloaderx.models.Recording;

public final class RecordingDao2 implements RecordingDao {
    public final e.v.g_2 database;

    public final e.v.b<Recording> __insertionAdapterOfRecording;

    public final e.v.l_2 __preparedStmtOfDeletePrivate;

    public final e.v.l_2 __preparedStmtOfDeleteById;

    public final e.v.l_2 __preparedStmtOfUpdateSaved;

    public final e.v.l_2 __preparedStmtOfUpdateNote;

    public final e.v.l_2 __preparedStmtOfUpdateDuration;

    public final e.v.l_2 __preparedStmtOfUpdatePrivate;

    public final e.v.l_2 __preparedStmtOfUpdatePath;

    public RecordingDao2(e.v.g_2 __db) {
        this.database = __db;
        this.__insertionAdapterOfRecording = new e.v.b<Recording>(__db) {
            @Override
            public String b() {
                return "INSERT OR ABORT INTO `recording_table` (`date_created`,`day`,`contact_name`,`contact_number`,`call_type`,`file_path`,`file_name`,`call_duration`,`call_note`,`isSelected`,`isSaved`,`showAd`,`isPrivate`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void d(e.x.a.f.f_2 statement, Recording value) {
                statement.m.bindLong(1, value.getDateCreated());
                if (value.getDay() == null) {
                    statement.m.bindNull(2);
                } else {
                    statement.m.bindString(2, value.getDay());
                }
                if (value.getContactName() == null) {
                    statement.m.bindNull(3);
                } else {
                    statement.m.bindString(3, value.getContactName());
                }
                if (value.getContactNumber() == null) {
                    statement.m.bindNull(4);
                } else {
                    statement.m.bindString(4, value.getContactNumber());
                }
                statement.m.bindLong(5, value.getCallType());
                if (value.getFilePath() == null) {
                    statement.m.bindNull(6);
                } else {
                    statement.m.bindString(6, value.getFilePath());
                }
                if (value.getFileName() == null) {
                    statement.m.bindNull(7);
                } else {
                    statement.m.bindString(7, value.getFileName());
                }
                if (value.getCallDuration() == null) {
                    statement.m.bindNull(8);
                } else {
                    statement.m.bindString(8, value.getCallDuration());
                }
                if (value.getCallNote() == null) {
                    statement.m.bindNull(9);
                } else {
                    statement.m.bindString(9, value.getCallNote());
                }
                final int _tmp;
                _tmp = value.isSelected() ? 1 : 0;
                statement.m.bindLong(10, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isSaved() ? 1 : 0;
                statement.m.bindLong(11, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isShowAd() ? 1 : 0;
                statement.m.bindLong(12, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isPrivate() ? 1 : 0;
                statement.m.bindLong(13, _tmp_3);
                statement.m.bindLong(14, value.getId());
            }
        };
        this.__preparedStmtOfDeletePrivate = new e.v.l_2(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM recording_table WHERE isPrivate = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new e.v.l_2(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM recording_table WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSaved = new e.v.l_2(__db) {
            @Override
            public String b() {
                final String _query = "UPDATE recording_table SET isSaved=? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateNote = new e.v.l_2(__db) {
            @Override
            public String b() {
                final String _query = "UPDATE recording_table SET call_note=? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDuration = new e.v.l_2(__db) {
            @Override
            public String b() {
                final String _query = "UPDATE recording_table SET call_duration=? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePrivate = new e.v.l_2(__db) {
            @Override
            public String b() {
                final String _query = "UPDATE recording_table SET isPrivate=? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePath = new e.v.l_2(__db) {
            @Override
            public String b() {
                final String _query = "UPDATE recording_table SET file_path=? WHERE id = ?";
                return _query;
            }
        };
    }
}
