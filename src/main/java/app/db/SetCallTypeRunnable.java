package app.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SetCallTypeRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final RecordingRepository dao;
    public final int callType;
    // </editor-fold>



    public SetCallTypeRunnable(RecordingRepository dao, int callType) {
        this.dao = dao;
        this.callType = callType;
    }

    @Override
    public final void run() {
        RecordingRepository repository = dao;
        int typeValue = callType;
        RecordingDao2 recordingDao2 = ((RecordingDao2)repository.dao);
        recordingDao2.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = recordingDao2.__preparedStmtOfDeleteById.acquire();
        // callType is the only value bound, at index 1 of deleteByIdStatement.
        stmt.bindLong(1, typeValue);
        recordingDao2.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            recordingDao2.database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the statement threw.
            recordingDao2.database.endTransaction();
            SharedSQLiteStatement statement = recordingDao2.__preparedStmtOfDeleteById;
            statement.release(stmt);
        }
    }
}
