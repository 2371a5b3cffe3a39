package app.db;

import com.welsavel.privatevideo.downloaderx.models.Recording;


public final class InsertRecordingRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final kotlin.jvm.functions.Function1 idReturn;
    public final RecordingRepository dao;
    public final Recording recording;
    // </editor-fold>



    public InsertRecordingRunnable(kotlin.jvm.functions.Function1 id, RecordingRepository dao, Recording recording) {
        this.idReturn = id;
        this.dao = dao;
        this.recording = recording;
    }

    @Override
    public final void run() {
        kotlin.jvm.functions.Function1 callback = idReturn;
        RecordingRepository repository = dao;
        Recording recordingValue = recording;
        RecordingDao2 recordingDao2 = ((RecordingDao2)repository.dao);
        recordingDao2.database.assertNotSuspendingTransaction();
        recordingDao2.database.beginTransaction();
        long insertedId;
        try {
            insertedId = recordingDao2.__insertionAdapterOfRecording.insertAndReturnId(recordingValue);
            // Reached only when the insert returned normally.
            recordingDao2.database.setTransactionSuccessful();
        } finally {
            recordingDao2.database.endTransaction();
        }
            // Invoked after the finally block, and only when the insert did not throw.
            callback.invoke(insertedId);
    }
}
