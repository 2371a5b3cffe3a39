package app.db;

import e.v.l_2;
import e.x.a.f.f_2;

/**
 * Runs updatePathStatement with path and position, then passes the statement's result to idReturn.
 */
public final class FindIdByPathRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final j.r.b.l_2 idReturn;
    public final RecordingRepository dao;
    public final String path;
    public final int position;
    // </editor-fold>


    public FindIdByPathRunnable(j.r.b.l_2 id, RecordingRepository dao, String path, int position) {
        this.idReturn = id;
        this.dao = dao;
        this.path = path;
        this.position = position;

    }

    @Override
    public final void run() {
        j.r.b.l_2 callback = idReturn;
        RecordingRepository repository = dao;
        String pathValue = path;
        int positionValue = position;
        RecordingDao2 recordingDao2 = ((RecordingDao2)repository.dao);
        recordingDao2.database.b();
        f_2 stmt = recordingDao2.updatePathStatement.a();
        stmt.m.bindString(1, pathValue);
        stmt.m.bindLong(2, positionValue);
        recordingDao2.database.c();
        int updatedId;
        try {
            updatedId = stmt.b();
            recordingDao2.database.l();
        } finally {
            recordingDao2.database.g();
            l_2 statement = recordingDao2.updatePathStatement;
            if (stmt == statement.c) {
                statement.a_4.set(false);
            }
        }

        // Reached only after the finally block, and only if nothing threw, so idReturn never sees
        // a partial result.
        callback.invoke(updatedId);
    }
}
