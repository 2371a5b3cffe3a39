package app.db;

import com.welsavel.privatevideo.downloaderx.models.Recording;

import e.x.a.f.f_2;

public final class InsertRecordingRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final j.r.b.l_2 idReturn;
    public final RecordingRepository dao;
    public final Recording recording;
    // </editor-fold>



    public InsertRecordingRunnable(j.r.b.l_2 id, RecordingRepository dao, Recording recording) {
        this.idReturn = id;
        this.dao = dao;
        this.recording = recording;
    }

    @Override
    public final void run() {
        j.r.b.l_2 callback = idReturn;
        RecordingRepository repository = dao;
        Recording recordingValue = recording;
        RecordingDao2 recordingDao2 = ((RecordingDao2)repository.dao);
        recordingDao2.database.b();
        recordingDao2.database.c();
        long insertedId;
        try {
            e.v.b adapter = recordingDao2.insertionAdapter;
            f_2 databaseStmt = adapter.a();
            try {
                // On failure the statement is passed to adapter.c before the exception is
                // rethrown, and the outer finally still runs.
                adapter.d(databaseStmt, recordingValue);
                insertedId = databaseStmt.n.executeInsert();
            } catch (Throwable throwable) {
                adapter.c(databaseStmt);
                throw throwable;
            }
            if (databaseStmt == adapter.c) {
                adapter.a_4.set(false);
            }
            // Reached only when the insert returned normally.
            recordingDao2.database.l();
        } finally {
            recordingDao2.database.g();
        }
            // Invoked after the finally block, and only when the insert did not throw.
            callback.invoke(insertedId);
    }
}
