/*
 * Writes a new note string to one recording row using the DAO's shared prepared UPDATE statement,
 * inside a transaction.
 */
package app.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateNoteRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final RecordingRepository dao;
    public final String note;
    public final int id;
    // </editor-fold>



    public UpdateNoteRunnable(RecordingRepository dao, String note, int id) {
        this.dao = dao;
        this.note = note;
        this.id = id;
    }

    /**
     * Placeholder 1 receives the note and placeholder 2 the row id. The transaction is committed
     * only when executeUpdateDelete returns without throwing.
     */
    @Override
    public final void run() {
        RecordingRepository repository = dao;
        String noteValue = note;
        int idValue = id;
        RecordingDao_Impl recordingDao = ((RecordingDao_Impl)repository.dao);
        recordingDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = recordingDao.__preparedStmtOfUpdateNote.acquire();
        stmt.bindString(1, noteValue);
        stmt.bindLong(2, idValue);
        recordingDao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            recordingDao.database.setTransactionSuccessful();
        } finally {
            recordingDao.database.endTransaction();
            // Releasing in finally returns the shared statement to the pool, whether or not the
            // update succeeded.
            SharedSQLiteStatement statement = recordingDao.__preparedStmtOfUpdateNote;
            statement.release(stmt);
        }
    }
}
