package app.db;

import e.v.l_2;
import e.x.a.f.f_2;

public final class UpdateDurationRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final RecordingRepository dao;
    public final String duration;
    public final int id;
    // </editor-fold>



    public UpdateDurationRunnable(RecordingRepository dao, String duration, int id) {
        this.dao = dao;
        this.duration = duration;
        this.id = id;
    }

    @Override
    public final void run() {
        RecordingRepository repository = dao;
        String durationValue = duration;
        int idValue = id;
        RecordingDao2 recordingDao2 = ((RecordingDao2)repository.dao);
        recordingDao2.database.b();
        f_2 stmt = recordingDao2.updateDurationStatement.a();
        // duration is bound as text at index 1 and id at index 2, matching
        // updateDurationStatement.
        stmt.m.bindString(1, durationValue);
        stmt.m.bindLong(2, idValue);
        recordingDao2.database.c();
        try {
            stmt.b();
            recordingDao2.database.l();
        } finally {
            // Runs whether or not the statement threw.
            recordingDao2.database.g();
            l_2 statement = recordingDao2.updateDurationStatement;
            if (stmt == statement.c) {
                statement.a_4.set(false);
            }
        }
    }
}
