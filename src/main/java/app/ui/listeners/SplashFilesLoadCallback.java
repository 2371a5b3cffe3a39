/*
 * Handles the list of recordings loaded at splash time. A null or empty list means nothing to
 * migrate: database paths are set, the cached database instances are cleared, existing files in
 * filePaths are deleted and the app goes to the main screen. Otherwise each recording is converted
 * or counted; the branches that count inline advance the shared counter, and moveFiles runs once
 * it equals the list size.
 */
package app.ui.listeners;

import timber.log.Timber;
import com.peltanor.callrecorder.forandroid.activity.SplashActivity;
import com.zenrezo.pflockscreen.db.SpDatabase;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;

import java.io.File;
import java.util.List;

import app.text.StringHelper;
import app.ui.base.AppUtilsKt;
import kotlin.jvm.functions.Function1;

public final class SplashFilesLoadCallback implements Function1 {
    public final SplashActivity activity;

    public SplashFilesLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        if (list == null || list.isEmpty()) {
            RecordingRoomDatabase.PathPrefs pathPrefs = RecordingRoomDatabase.Companion;
            pathPrefs.setDbPath(activity);
            pathPrefs.setDePath(activity);
            // Cleared only after both paths are set, so an instance opened before the change is
            // not kept in these fields.
            RecordingRoomDatabase.instance = null;
            SpDatabase.instance = null;
            // Only paths whose file exists are deleted; missing ones are skipped.
            for (int i = 0; i < activity.filePaths.size(); i++) {
                if (new File(activity.filePaths.get(i)).exists()) {
                    new File(activity.filePaths.get(i)).delete();
                }
            }
            activity.goToMain();
        } else {
            // Stored before the loop because the counting steps compare counter with
            // recordings.size().
            activity.recordings = list;
            for (int i = 0; i < activity.recordings.size(); i++) {
                // There are three cases: an existing file is converted into recordingsPath; a
                // private one has its encrypted copy, if any, converted into the database
                // directory; any other, or a private one without a copy, is counted as done at once.
                if (new File(activity.recordings.get(i).getFilePath()).exists()) {
                    AppUtilsKt.convertAudioFile(activity.recordings.get(i).getFilePath(), activity.recordingsPath, new SplashPathUpdateCallback(activity, i));
                } else if (activity.recordings.get(i).isPrivate()) {
                    String filePath = activity.recordings.get(i).getFilePath();
                    String name = kotlin.io.FilesKt.getNameWithoutExtension(new File(filePath));
                    String ext = kotlin.io.FilesKt.getExtension(new File(filePath));
                    // The encrypted copy is looked up as encryptPath plus the bare name without
                    // extension, and the extension goes to the callback. For example, a path
                    // ending in call.mp3 with encryptPath /x/ checks /x/call and passes mp3 on.
                    boolean exists = new File(StringHelper.appendTwoStrings(new StringBuilder(), activity.encryptPath, name)).exists();
                    if (exists) {
                        AppUtilsKt.convertAudioFile(StringHelper.appendTwoStrings(new StringBuilder(), activity.encryptPath, name), SpDatabase.Companion.getDbDirectory(), new SplashPrivatePathUpdateCallback(activity, ext, i));
                    } else {
                        // A private recording without an encrypted copy is counted at once through
                        // the same counting step.
                        new SplashMoveCallback(activity).invoke(null);
                    }
                } else {
                    // The same counting step as SplashMoveCallback, written inline; if the last
                    // recording lands here, moveFiles runs from inside this loop.
                    if (++activity.counter == activity.recordings.size()) {
                        activity.moveFiles();
                    }
                    Timber.tag("testing===").d(StringHelper.appendIntAndString(new StringBuilder(), activity.counter, " moved"));
                }
            }
        }
        return null;
    }
}
