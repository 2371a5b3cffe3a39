/*
 * Deletes every recording row marked private in one transaction, through the DAO's shared
 * deletePrivate statement, which is acquired before use and released in finally.
 */
package app.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeletePrivateRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final RecordingRepository dao;
    // </editor-fold>



    public DeletePrivateRunnable(RecordingRepository dao) {
        this.dao = dao;
    }

    @Override
    public final void run() {
        RecordingRepository repository = dao;
        // The repository's dao must be a RecordingDao_Impl for the cast to succeed.
        RecordingDao_Impl recordingDao = (RecordingDao_Impl)repository.dao;
        recordingDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = recordingDao.__preparedStmtOfDeletePrivate.acquire();
        // The single placeholder is always bound to 1; this runnable takes no input beyond the
        // repository.
        stmt.bindLong(1, 1L);
        recordingDao.database.beginTransaction();
        try {
            // The insertion adapter stores isPrivate as 1 or 0, so binding 1 removes all private
            // recordings in one statement.
            stmt.executeUpdateDelete();
            // The mark is set before endTransaction so the delete is committed; if the statement
            // throws, the mark is skipped and the delete is rolled back.
            recordingDao.database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the statement threw.
            recordingDao.database.endTransaction();
            SharedSQLiteStatement statement = recordingDao.__preparedStmtOfDeletePrivate;
            statement.release(stmt);
        }
    }
}
