/*
 * Receives the row id from an insert, writes it into the recording as an int, then passes that
 * same recording to the wrapped callback.
 */
package app.media;

import com.welsavel.privatevideo.downloaderx.models.Recording;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InsertRecordingCallback extends Lambda implements Function1 {
    public final Function1<Recording, Unit> callback;

    public final Recording recording;

    public InsertRecordingCallback(Recording recording, Function1<? super Recording, Unit> callback) {
        super(1);
        this.recording = recording;
        this.callback = (Function1) callback;
    }


    @Override
    public final Object invoke(Object obj) {
        invoke((Long) obj);
        return Unit.INSTANCE;
    }

    /**
     * A row id of 5L becomes id 5. A null row id leaves num null, so checkNotNull throws and
     * neither setId nor the callback runs.
     */
    public final void invoke(Long rowId) {
        Recording target;
        Integer num = null;
        if (rowId == null) {
            target = this.recording;
            num = null;
        } else {
            target = this.recording;
            // The cast to int keeps only the low 32 bits of the long row id.
            num = Integer.valueOf((int) rowId.longValue());
        }

        Intrinsics.checkNotNull(num);
        target.setId(num);
        this.callback.invoke(this.recording);
    }
}
