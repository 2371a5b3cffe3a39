/*
 * Queues, on the Room database's executor, a task built from the view model's repository, a path
 * and a recording id, then returns without waiting. On the way the caller's int callback is
 * wrapped twice, first in UpdateIdCallback and then in IntCallbackWrapper, and the task receives
 * that wrapper. invoke and invokeSuspend do the same work: invoke does it on this instance without
 * creating a new coroutine, and invokeSuspend does it after checking the resume value. Exceptions
 * from execute are not caught here.
 */
package app.media;

import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;

import app.db.UpdatePathRunnable;
import app.db.IntCallbackWrapper;
import app.db.RecordingRepository;
import app.db.RecordingViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.peltanor.callrecorder.forandroid.util.ExtensionsKt$updateRecordingPath$1", f = "Extensions.kt", l = {}, m = "invokeSuspend")
public final class UpdateRecordingPathCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1<Integer, Unit> callback;
    public final String path;
    public final RecordingViewModel viewModel;
    public final int recordingId;

    // The recording id and path are fixed at construction and copied unchanged by create.
    public UpdateRecordingPathCoroutine(RecordingViewModel recordingViewModel, String path, int recordingId, Function1<? super Integer, Unit> callback, Continuation<? super UpdateRecordingPathCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = recordingViewModel;
        this.path = path;
        this.recordingId = recordingId;
        this.callback = (Function1) callback;
    }


    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateRecordingPathCoroutine(this.viewModel, this.path, this.recordingId, this.callback, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        RecordingViewModel viewModel = this.viewModel;
        String path = this.path;
        int recordingId = this.recordingId;
        Function1<Integer, Unit> callback = this.callback;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        UpdateIdCallback onUpdated = new UpdateIdCallback(callback);
        RecordingRepository recordingRepository = viewModel.repository;
        IntCallbackWrapper idReturn = new IntCallbackWrapper(onUpdated);
        // The method returns as soon as the task is queued; any callback runs later, when the
        // executor runs the task.
        RecordingRoomDatabase.executor.execute(new UpdatePathRunnable(idReturn, recordingRepository, path, recordingId));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the incoming value is a failure result, so nothing is queued after a
        // failed resume.
        kotlin.ResultKt.throwOnFailure(obj);
        RecordingViewModel viewModel = this.viewModel;
        String path = this.path;
        int recordingId = this.recordingId;
        UpdateIdCallback onUpdated = new UpdateIdCallback(this.callback);
        // The view model's existing repository is reused here, unlike the insert coroutine, which
        // builds a new one each time.
        RecordingRepository recordingRepository = viewModel.repository;
        IntCallbackWrapper idReturn = new IntCallbackWrapper(onUpdated);
        RecordingRoomDatabase.executor.execute(new UpdatePathRunnable(idReturn, recordingRepository, path, recordingId));
        return Unit.INSTANCE;
    }
}
