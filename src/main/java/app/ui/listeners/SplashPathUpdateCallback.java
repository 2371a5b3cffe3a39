/*
 * A Kotlin Function1 used as a completion callback. When invoked with a String path, it saves that
 * path on the recording at the stored index and always returns null.
 */
package app.ui.listeners;

import com.peltanor.callrecorder.forandroid.activity.SplashActivity;

import app.ui.base.AppUtilsKt;
import kotlin.jvm.functions.Function1;

/**
 * Takes the new path of a moved recording, writes it to the recording's row and counts the
 * recording as done through SplashMoveCallback.
 */
public final class SplashPathUpdateCallback implements Function1 {
    public final SplashActivity activity;
    /**
     * An index into activity.recordings, captured when the callback is created; the list must
     * still hold that index when invoke runs.
     */
    public final int position;

    public SplashPathUpdateCallback(SplashActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        AppUtilsKt.updateRecordingPath(activity.recordingViewModel, (String) obj, activity.recordings.get(position).getId(), new SplashMoveCallback(activity));
        return null;
    }
}
