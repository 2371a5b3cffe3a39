/*
 * Sets the saved flag on one recording row using the DAO's shared prepared UPDATE statement,
 * inside a transaction.
 */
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

    /**
     * The flag is stored as 1 or 0 because SQLite has no boolean type; RecordingQueryCallable
     * reads it back as non-zero means true.
     */
    @Override
    public final void run() {
        RecordingRepository repository = dao;
        boolean savedValue = saved;
        int idValue = id;
        RecordingDao_Impl recordingDao = ((RecordingDao_Impl)repository.dao);
        recordingDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = recordingDao.__preparedStmtOfUpdateSaved.acquire();
        stmt.bindLong(1, savedValue ? 1L : 0L);
        stmt.bindLong(2, idValue);
        recordingDao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            recordingDao.database.setTransactionSuccessful();
        } finally {
            recordingDao.database.endTransaction();
            // Released in finally, so the shared statement is returned to the pool even if the
            // update throws.
            SharedSQLiteStatement statement = recordingDao.__preparedStmtOfUpdateSaved;
            statement.release(stmt);
        }
    }
}
