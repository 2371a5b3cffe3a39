package app.db;

import e.v.l_2;
import e.x.a.f.f_2;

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

    @Override
    public final void run() {
        RecordingRepository repository = dao;
        String noteValue = note;
        int idValue = id;
        RecordingDao2 recordingDao2 = ((RecordingDao2)repository.dao);
        recordingDao2.database.b();
        f_2 stmt = recordingDao2.updateNoteStatement.a();
        // note is bound as text at index 1 and id at index 2; the order must match the
        // placeholders of updateNoteStatement.
        stmt.m.bindString(1, noteValue);
        stmt.m.bindLong(2, idValue);
        recordingDao2.database.c();
        try {
            stmt.b();
            recordingDao2.database.l();
        } finally {
            // Runs whether or not the statement threw.
            recordingDao2.database.g();
            l_2 statement = recordingDao2.updateNoteStatement;
            if (stmt == statement.c) {
                statement.a_4.set(false);
            }
        }
    }
}
