/*
 * Counts one finished recording on the splash activity, the same step as SplashFileMoveCallback;
 * the call that brings counter up to the number of recordings starts moveFiles.
 */
package app.ui.listeners;

import timber.log.Timber;
import com.peltanor.callrecorder.forandroid.activity.SplashActivity;

import app.text.StringHelper;
import kotlin.jvm.functions.Function1;

public final class SplashMoveCallback implements Function1 {
    public final SplashActivity activity;

    public SplashMoveCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The check is for equality, so calls after the counter passes the size only log.
        if (++activity.counter == activity.recordings.size()) {
            activity.moveFiles();
        }
        Timber.tag("testing===").d(StringHelper.appendIntAndString(new StringBuilder(), activity.counter, " moved"));
        return null;
    }
}
