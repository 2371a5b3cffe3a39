package app.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateSavedRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final RecordingRepository dao;
    public final boolean saved;
    public final int id;
    // </editor-fold>



    public UpdateSavedRunnable(RecordingRepository dao, boolean saved, int id) {
        this.dao = dao;
        this.saved = saved;
        this.id = id;
    }

    @Override
    public final void run() {
        RecordingRepository repository = dao;
        boolean savedValue = saved;
        int idValue = id;
        RecordingDao2 recordingDao2 = ((RecordingDao2)repository.dao);
        recordingDao2.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = recordingDao2.__preparedStmtOfUpdateSaved.acquire();
        // 1 for saved, 0 otherwise. id is bound second, matching the placeholder order of
        // updateSavedStatement.
        stmt.bindLong(1, savedValue ? 1L : 0L);
        stmt.bindLong(2, idValue);
        recordingDao2.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            recordingDao2.database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the statement threw.
            recordingDao2.database.endTransaction();
            SharedSQLiteStatement statement = recordingDao2.__preparedStmtOfUpdateSaved;
            statement.release(stmt);
        }
    }
}
