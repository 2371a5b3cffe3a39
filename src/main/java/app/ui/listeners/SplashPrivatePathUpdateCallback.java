/*
 * A Kotlin Function1 that receives a path without an extension, appends a dot and the stored
 * suffix, and saves the result as the new path of the recording at the stored index.
 */
package app.ui.listeners;

import com.peltanor.callrecorder.forandroid.activity.SplashActivity;

import app.text.StringHelper;
import app.ui.base.AppUtilsKt;
import kotlin.jvm.functions.Function1;

public final class SplashPrivatePathUpdateCallback implements Function1
{
    /**
     * Expected without a leading dot, since one is added. For example, with result /x/rec and
     * suffix mp3, the saved path is /x/rec.mp3.
     */
    public final String suffix;
    public final SplashActivity activity;
    /**
     * An index into activity.recordings, read only when invoke runs.
     */
    public final int position;

    public SplashPrivatePathUpdateCallback(SplashActivity activity, String suffix, int position)
    {
        this.activity = activity;
        this.suffix = suffix;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj)
    {
        // The new path is the result, ".", then the extension captured before conversion.
        // Completion is counted through SplashMoveCallback.
        AppUtilsKt.updateRecordingPath(activity.recordingViewModel, StringHelper.concatThreeStrings((String) obj, ".", suffix), activity.recordings.get(position).getId(), new SplashMoveCallback(activity));
        return null;
    }
}
