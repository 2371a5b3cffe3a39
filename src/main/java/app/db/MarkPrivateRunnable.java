package app.db;

import e.v.l_2;
import e.x.a.f.f_2;

public final class MarkPrivateRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final RecordingRepository dao;
    // </editor-fold>



    public MarkPrivateRunnable(RecordingRepository dao) {
        this.dao = dao;
    }

    @Override
    public final void run() {
        RecordingRepository repository = dao;
        RecordingDao2 recordingDao2 = (RecordingDao2)repository.dao;
        recordingDao2.database.b();
        f_2 stmt = recordingDao2.deletePrivateStatement.a();
        // The single placeholder is always bound to 1; this runnable takes no input beyond the
        // repository.
        stmt.m.bindLong(1, 1L);
        recordingDao2.database.c();
        try {
            stmt.b();
            recordingDao2.database.l();
        } finally {
            // Runs whether or not the statement threw.
            recordingDao2.database.g();
            l_2 statement = recordingDao2.deletePrivateStatement;
            if (stmt == statement.c) {
                statement.a_4.set(false);
            }
        }
    }
}
