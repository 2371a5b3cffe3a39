/*
 * Counts completed file moves on the splash activity in movedCount, a counter separate from the
 * conversion counter. When it equals the number of entries in filePaths, the cached database
 * instances are cleared and the app goes to the main screen.
 */
package app.ui.listeners;

import timber.log.Timber;
import com.peltanor.callrecorder.forandroid.activity.SplashActivity;
import com.zenrezo.pflockscreen.db.SpDatabase;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;

import app.text.StringHelper;
import kotlin.jvm.functions.Function1;

public final class SplashFilesMoveCallback implements Function1 {
    public final SplashActivity activity;

    public SplashFilesMoveCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // With 3 paths, the third call makes movedCount 3 and finishes; any later calls pass the
        // size and only log.
        if (++activity.movedCount == activity.filePaths.size()) {
            RecordingRoomDatabase.instance = null;
            SpDatabase.instance = null;
            activity.goToMain();
        }
        Timber.tag("testing===").d(StringHelper.appendIntAndString(new StringBuilder(), activity.movedCount, " filesMove"));
        return null;
    }
}
