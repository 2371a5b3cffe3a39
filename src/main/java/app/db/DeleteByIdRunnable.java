/*
 * Deletes the recording row with a matching id, using the DAO's shared delete-by-id statement
 * inside one transaction. The statement is acquired before binding and released in finally, so the
 * next caller can reuse it.
 */
package app.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteByIdRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final RecordingRepository dao;
    public final int id;
    // </editor-fold>



    public DeleteByIdRunnable(RecordingRepository dao, int id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final void run() {
        RecordingRepository repository = dao;
        int idValue = id;
        // The repository's dao field must be a RecordingDao_Impl, because the cast reaches its
        // database and statements.
        RecordingDao_Impl recordingDao = ((RecordingDao_Impl)repository.dao);
        recordingDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = recordingDao.__preparedStmtOfDeleteById.acquire();
        // id is the only value bound, at index 1 of deleteByIdStatement.
        stmt.bindLong(1, idValue);
        recordingDao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            // Without this mark endTransaction rolls back. An id that matches no row deletes
            // nothing and still commits.
            recordingDao.database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the statement threw.
            recordingDao.database.endTransaction();
            SharedSQLiteStatement statement = recordingDao.__preparedStmtOfDeleteById;
            statement.release(stmt);
        }
    }
}
