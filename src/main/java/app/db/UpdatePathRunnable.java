/*
 * Uses the DAO's shared update-path statement inside one transaction and releases the statement
 * afterwards. The callback runs on whichever thread runs this runnable.
 */
package app.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs updatePathStatement with path and id, then passes the count of updated rows to idReturn.
 */
public final class UpdatePathRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final kotlin.jvm.functions.Function1 idReturn;
    public final RecordingRepository dao;
    public final String path;
    public final int id;
    // </editor-fold>


    public UpdatePathRunnable(kotlin.jvm.functions.Function1 idReturn, RecordingRepository dao, String path, int id) {
        this.idReturn = idReturn;
        this.dao = dao;
        this.path = path;
        this.id = id;

    }

    @Override
    public final void run() {
        // idReturn is invoked with no null check, so it must be set.
        kotlin.jvm.functions.Function1 callback = idReturn;
        RecordingRepository repository = dao;
        String pathValue = path;
        int idValue = id;
        // The repository's dao must be a RecordingDao_Impl for this cast to succeed.
        RecordingDao_Impl recordingDao = ((RecordingDao_Impl)repository.dao);
        recordingDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = recordingDao.__preparedStmtOfUpdatePath.acquire();
        // The binding order matches the query: path first, then id.
        stmt.bindString(1, pathValue);
        stmt.bindLong(2, idValue);
        recordingDao.database.beginTransaction();
        int updatedRows;
        try {
            // executeUpdateDelete returns the number of rows changed, which is 0 when no row has
            // this id.
            updatedRows = stmt.executeUpdateDelete();
            recordingDao.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran. Otherwise the update is
            // rolled back and the exception passes on.
            recordingDao.database.endTransaction();
            SharedSQLiteStatement statement = recordingDao.__preparedStmtOfUpdatePath;
            statement.release(stmt);
        }

        // Reached only after the finally block, and only if nothing threw, so idReturn never sees
        // a partial result.
        callback.invoke(updatedRows);
    }
}
