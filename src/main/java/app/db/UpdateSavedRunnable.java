package app.db;

import e.v.l_2;
import e.x.a.f.f_2;

public final class UpdateSavedRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final RecordingRepository dao;
    public final boolean saved;
    public final int id;
    // </editor-fold>



    public UpdateSavedRunnable(RecordingRepository dao, boolean saved, int id) {
        this.dao = dao;
        this.saved = saved;
        this.id = id;
    }

    @Override
    public final void run() {
        RecordingRepository repository = dao;
        boolean savedValue = saved;
        int idValue = id;
        RecordingDao2 recordingDao2 = ((RecordingDao2)repository.dao);
        recordingDao2.database.b();
        f_2 stmt = recordingDao2.updateSavedStatement.a();
        // 1 for saved, 0 otherwise. id is bound second, matching the placeholder order of
        // updateSavedStatement.
        stmt.m.bindLong(1, savedValue ? 1L : 0L);
        stmt.m.bindLong(2, idValue);
        recordingDao2.database.c();
        try {
            stmt.b();
            recordingDao2.database.l();
        } finally {
            // Runs whether or not the statement threw.
            recordingDao2.database.g();
            l_2 statement = recordingDao2.updateSavedStatement;
            if (stmt == statement.c) {
                statement.a_4.set(false);
            }
        }
    }
}
