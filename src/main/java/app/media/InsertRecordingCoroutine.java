/*
 * Queues an insert of one Recording on the Room database's executor and returns at once. The
 * caller's callback is wrapped in InsertRecordingCallback, which sets the new id on the recording
 * before passing it on. invoke and invokeSuspend do the same work: invoke does it on this instance
 * without creating a new coroutine, and invokeSuspend does it after checking the resume value.
 * Neither method waits for the insert, so the callback runs whenever the executor runs the task.
 */
package app.media;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;

import app.db.InsertRecordingRunnable;
import app.db.RecordingRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.peltanor.callrecorder.forandroid.util.ExtensionsKt$insertRecording$1", f = "Extensions.kt", l = {}, m = "invokeSuspend")
public final class InsertRecordingCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1<Recording, Unit> callback;

    public final Context context;
    public final Recording recording;

    // The context is later used to build a fresh RecordingRepository for each insert.
    public InsertRecordingCoroutine(Context context, Recording recording, Function1<? super Recording, Unit> callback, Continuation<? super InsertRecordingCoroutine> completion) {
        super(2, (Continuation) completion);
        this.context = context;
        this.recording = recording;
        this.callback = (Function1) callback;
    }


    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new InsertRecordingCoroutine(this.context, this.recording, this.callback, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Context context = this.context;
        Recording recording = this.recording;
        Function1<Recording, Unit> callback = this.callback;
        if (completion != null) {
            completion.getContext();
        }
        kotlin.ResultKt.throwOnFailure(Unit.INSTANCE);
        // A new repository is built from the stored context on every call rather than reused.
        RecordingRepository recordingRepository = new RecordingRepository(context);
        InsertRecordingCallback onInserted = new InsertRecordingCallback(recording, callback);
        // Only exceptions thrown by the execute call itself land in these catches. They are
        // printed, and Unit is still returned.
        try {
            RecordingRoomDatabase.executor.execute(new InsertRecordingRunnable(onInserted, recordingRepository, recording));
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the incoming value is a failure result, so no insert is queued after a
        // failed resume.
        kotlin.ResultKt.throwOnFailure(obj);
        RecordingRepository recordingRepository = new RecordingRepository(this.context);
        Recording recording = this.recording;
        InsertRecordingCallback onInserted = new InsertRecordingCallback(recording, this.callback);
        try {
            RecordingRoomDatabase.executor.execute(new InsertRecordingRunnable(onInserted, recordingRepository, recording));
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
