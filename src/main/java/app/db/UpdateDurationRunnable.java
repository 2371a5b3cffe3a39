package app.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateDurationRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final RecordingRepository dao;
    public final String duration;
    public final int id;
    // </editor-fold>



    public UpdateDurationRunnable(RecordingRepository dao, String duration, int id) {
        this.dao = dao;
        this.duration = duration;
        this.id = id;
    }

    @Override
    public final void run() {
        RecordingRepository repository = dao;
        String durationValue = duration;
        int idValue = id;
        RecordingDao2 recordingDao2 = ((RecordingDao2)repository.dao);
        recordingDao2.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = recordingDao2.__preparedStmtOfUpdateDuration.acquire();
        // duration is bound as text at index 1 and id at index 2, matching
        // updateDurationStatement.
        stmt.bindString(1, durationValue);
        stmt.bindLong(2, idValue);
        recordingDao2.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            recordingDao2.database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the statement threw.
            recordingDao2.database.endTransaction();
            SharedSQLiteStatement statement = recordingDao2.__preparedStmtOfUpdateDuration;
            statement.release(stmt);
        }
    }
}
