/*
 * Completion callback that counts finished recordings on the splash activity; when the shared
 * counter reaches the number of recordings, it starts moving files.
 */
package app.ui.listeners;

import timber.log.Timber;
import com.peltanor.callrecorder.forandroid.activity.SplashActivity;

import app.text.StringHelper;
import kotlin.jvm.functions.Function1;

public final class SplashFileMoveCallback implements Function1 {
    public final SplashActivity activity;

    public SplashFileMoveCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Pre-increment means that with 5 recordings and counter starting at 0, the fifth call
        // sees 5 and triggers moveFiles once.
        if (++activity.counter == activity.recordings.size()) {
            activity.moveFiles();
        }
        Timber.tag("testing===").d(StringHelper.appendIntAndString(new StringBuilder(), activity.counter, " moved"));
        return null;
    }
}
