package app.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes the selected flag for the row at position through updatePrivateStatement.
 */
public final class UpdateSelectionRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final RecordingRepository dao;
    public final boolean selected;
    public final int position;
    // </editor-fold>



    public UpdateSelectionRunnable(RecordingRepository dao, boolean selected, int position) {
        this.dao = dao;
        this.selected = selected;
        this.position = position;
    }

    @Override
    public final void run() {
        RecordingRepository repository = dao;
        boolean selectedValue = selected;
        int positionValue = position;
        RecordingDao2 recordingDao2 = ((RecordingDao2)repository.dao);
        recordingDao2.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = recordingDao2.__preparedStmtOfUpdatePrivate.acquire();
        // Placeholders are 1-based. The boolean is stored as 1 or 0, and position goes to the
        // second placeholder.
        stmt.bindLong(1, selectedValue ? 1L : 0L);
        stmt.bindLong(2, positionValue);
        recordingDao2.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            recordingDao2.database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the statement threw.
            recordingDao2.database.endTransaction();
            SharedSQLiteStatement statement = recordingDao2.__preparedStmtOfUpdatePrivate;
            statement.release(stmt);
        }
    }
}
