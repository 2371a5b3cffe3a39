package app.db;

import e.v.l_2;
import e.x.a.f.f_2;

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
        recordingDao2.database.b();
        f_2 stmt = recordingDao2.updatePrivateStatement.a();
        // Placeholders are 1-based. The boolean is stored as 1 or 0, and position goes to the
        // second placeholder.
        stmt.m.bindLong(1, selectedValue ? 1L : 0L);
        stmt.m.bindLong(2, positionValue);
        recordingDao2.database.c();
        try {
            stmt.b();
            recordingDao2.database.l();
        } finally {
            // Runs whether or not the statement threw.
            recordingDao2.database.g();
            l_2 statement = recordingDao2.updatePrivateStatement;
            if (stmt == statement.c) {
                statement.a_4.set(false);
            }
        }
    }
}
