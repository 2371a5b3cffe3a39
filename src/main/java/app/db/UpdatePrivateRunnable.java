/*
 * Sets the isPrivate flag on one recording row, off the caller's thread. It borrows the DAO's
 * shared prepared update statement, binds the flag and the id, and runs it in a transaction. The
 * statement is handed back in the finally block.
 */
package app.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes the isPrivate flag of the row with the given id through updatePrivateStatement.
 */
public final class UpdatePrivateRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final RecordingRepository dao;
    public final boolean isPrivate;
    public final int id;
    // </editor-fold>



    public UpdatePrivateRunnable(RecordingRepository dao, boolean isPrivate, int id) {
        this.dao = dao;
        this.isPrivate = isPrivate;
        this.id = id;
    }

    @Override
    public final void run() {
        RecordingRepository repository = dao;
        boolean privateValue = isPrivate;
        int idValue = id;
        // Reaches the database and the prepared statement by casting the repository's dao to
        // RecordingDao_Impl.
        RecordingDao_Impl recordingDao = ((RecordingDao_Impl)repository.dao);
        // Makes sure this write is not started inside a suspending Room transaction on this
        // thread.
        recordingDao.database.assertNotSuspendingTransaction();
        // Each acquire must be matched by the release below, so the shared statement can be reused
        // by the next update. For example, isPrivate true and id 7 bind 1 and 7.
        SupportSQLiteStatement stmt = recordingDao.__preparedStmtOfUpdatePrivate.acquire();
        // Placeholders are 1-based. The boolean is stored as 1 or 0, and id goes to the
        // second placeholder.
        stmt.bindLong(1, privateValue ? 1L : 0L);
        stmt.bindLong(2, idValue);
        recordingDao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            // Marks the transaction to commit. If executeUpdateDelete throws, this is skipped and
            // endTransaction rolls the update back.
            recordingDao.database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the statement threw.
            recordingDao.database.endTransaction();
            SharedSQLiteStatement statement = recordingDao.__preparedStmtOfUpdatePrivate;
            // Release comes after endTransaction, so the statement goes back only once the
            // transaction is closed.
            statement.release(stmt);
        }
    }
}
