package app.db;

import e.v.l_2;
import e.x.a.f.f_2;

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
        recordingDao2.database.b();
        f_2 stmt = recordingDao2.deleteByIdStatement.a();
        // callType is the only value bound, at index 1 of deleteByIdStatement.
        stmt.m.bindLong(1, typeValue);
        recordingDao2.database.c();
        try {
            stmt.b();
            recordingDao2.database.l();
        } finally {
            // Runs whether or not the statement threw.
            recordingDao2.database.g();
            l_2 statement = recordingDao2.deleteByIdStatement;
            if (stmt == statement.c) {
                statement.a_4.set(false);
            }
        }
    }
}
