/*
 * Inserts one Recording through the Room-generated DAO inside a transaction, then passes the new
 * row id to a Kotlin callback on whichever thread runs this.
 */
package app.db;

import com.welsavel.privatevideo.downloaderx.models.Recording;


public final class InsertRecordingRunnable implements Runnable {

    // <editor-fold defaultstate="collapsed" desc="Vars">

    public final kotlin.jvm.functions.Function1 idReturn;
    /**
     * Despite its name, this is the repository; its dao field must be a RecordingDao_Impl or the
     * cast in run fails.
     */
    public final RecordingRepository dao;
    public final Recording recording;
    // </editor-fold>



    public InsertRecordingRunnable(kotlin.jvm.functions.Function1 id, RecordingRepository dao, Recording recording) {
        this.idReturn = id;
        this.dao = dao;
        this.recording = recording;
    }

    /**
     * The callback is invoked only after endTransaction. If the insert throws, the exception
     * propagates and the callback never runs.
     */
    @Override
    public final void run() {
        kotlin.jvm.functions.Function1 callback = idReturn;
        RecordingRepository repository = dao;
        Recording recordingValue = recording;
        RecordingDao_Impl recordingDao = ((RecordingDao_Impl)repository.dao);
        recordingDao.database.assertNotSuspendingTransaction();
        recordingDao.database.beginTransaction();
        long insertedId;
        try {
            insertedId = recordingDao.__insertionAdapterOfRecording.insertAndReturnId(recordingValue);
            recordingDao.database.setTransactionSuccessful();
        } finally {
            recordingDao.database.endTransaction();
        }
            callback.invoke(insertedId);
    }
}
