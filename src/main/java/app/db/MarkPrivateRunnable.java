package app.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MarkPrivateRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final RecordingRepository dao;
    // </editor-fold>



    public MarkPrivateRunnable(RecordingRepository dao) {
        this.dao = dao;
    }

    @Override
    public final void run() {
        RecordingRepository repository = dao;
        RecordingDao2 recordingDao2 = (RecordingDao2)repository.dao;
        recordingDao2.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = recordingDao2.__preparedStmtOfDeletePrivate.acquire();
        // The single placeholder is always bound to 1; this runnable takes no input beyond the
        // repository.
        stmt.bindLong(1, 1L);
        recordingDao2.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            recordingDao2.database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the statement threw.
            recordingDao2.database.endTransaction();
            SharedSQLiteStatement statement = recordingDao2.__preparedStmtOfDeletePrivate;
            statement.release(stmt);
        }
    }
}
