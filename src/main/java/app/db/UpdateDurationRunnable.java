/*
 * Writes a new duration string to one recording row using the DAO's shared prepared UPDATE
 * statement, inside a transaction.
 */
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

    /**
     * Placeholder 1 receives the duration and placeholder 2 the row id, in the order the DAO's
     * prepared SQL expects.
     */
    @Override
    public final void run() {
        RecordingRepository repository = dao;
        String durationValue = duration;
        int idValue = id;
        RecordingDao_Impl recordingDao = ((RecordingDao_Impl)repository.dao);
        recordingDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = recordingDao.__preparedStmtOfUpdateDuration.acquire();
        stmt.bindString(1, durationValue);
        stmt.bindLong(2, idValue);
        recordingDao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            recordingDao.database.setTransactionSuccessful();
        } finally {
            recordingDao.database.endTransaction();
            // The statement goes back to the shared pool in finally, so a failed update does not
            // keep it acquired.
            SharedSQLiteStatement statement = recordingDao.__preparedStmtOfUpdateDuration;
            statement.release(stmt);
        }
    }
}
