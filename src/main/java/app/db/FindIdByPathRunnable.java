package app.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs updatePathStatement with path and position, then passes the statement's result to idReturn.
 */
public final class FindIdByPathRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final kotlin.jvm.functions.Function1 idReturn;
    public final RecordingRepository dao;
    public final String path;
    public final int position;
    // </editor-fold>


    public FindIdByPathRunnable(kotlin.jvm.functions.Function1 id, RecordingRepository dao, String path, int position) {
        this.idReturn = id;
        this.dao = dao;
        this.path = path;
        this.position = position;

    }

    @Override
    public final void run() {
        kotlin.jvm.functions.Function1 callback = idReturn;
        RecordingRepository repository = dao;
        String pathValue = path;
        int positionValue = position;
        RecordingDao2 recordingDao2 = ((RecordingDao2)repository.dao);
        recordingDao2.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = recordingDao2.__preparedStmtOfUpdatePath.acquire();
        stmt.bindString(1, pathValue);
        stmt.bindLong(2, positionValue);
        recordingDao2.database.beginTransaction();
        int updatedId;
        try {
            updatedId = stmt.executeUpdateDelete();
            recordingDao2.database.setTransactionSuccessful();
        } finally {
            recordingDao2.database.endTransaction();
            SharedSQLiteStatement statement = recordingDao2.__preparedStmtOfUpdatePath;
            statement.release(stmt);
        }

        // Reached only after the finally block, and only if nothing threw, so idReturn never sees
        // a partial result.
        callback.invoke(updatedId);
    }
}
