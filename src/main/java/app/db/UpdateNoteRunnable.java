package app.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateNoteRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final RecordingRepository dao;
    public final String note;
    public final int id;
    // </editor-fold>



    public UpdateNoteRunnable(RecordingRepository dao, String note, int id) {
        this.dao = dao;
        this.note = note;
        this.id = id;
    }

    @Override
    public final void run() {
        RecordingRepository repository = dao;
        String noteValue = note;
        int idValue = id;
        RecordingDao2 recordingDao2 = ((RecordingDao2)repository.dao);
        recordingDao2.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = recordingDao2.__preparedStmtOfUpdateNote.acquire();
        // note is bound as text at index 1 and id at index 2; the order must match the
        // placeholders of updateNoteStatement.
        stmt.bindString(1, noteValue);
        stmt.bindLong(2, idValue);
        recordingDao2.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            recordingDao2.database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the statement threw.
            recordingDao2.database.endTransaction();
            SharedSQLiteStatement statement = recordingDao2.__preparedStmtOfUpdateNote;
            statement.release(stmt);
        }
    }
}
