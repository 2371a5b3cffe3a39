/*
 * Room database base class that exposes the recording DAO, plus static shared state: an instance
 * slot, a four-thread executor and fixed external-storage paths. PathPrefs stores the
 * encrypted-recordings folder path under "de_path" and the database file path under "dp_path" in
 * PreferenceStore. Its getters read those same keys back. Its setters choose shared external
 * storage under Download/CallRecorder on API 29 and below, and the app's own databases directory
 * on newer releases.
 */
package com.welsavel.privatevideo.downloaderx.models;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.room.RoomDatabase;

import app.db.RecordingDao;

import app.recording.util.PreferenceStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RecordingRoomDatabase extends RoomDatabase {

    /**
     * Not assigned in this class; whoever builds the database must set it.
     */
    public static RecordingRoomDatabase instance;
    public static final PathPrefs Companion = new PathPrefs(null);
    /**
     * Computed once when the class loads. This folder sits at the storage root, unlike the
     * Download/CallRecorder path the setters store.
     */
    public static final String dirPath =
            Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/.EncryptRecording/";
    public static final String dbPath =
            Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/.EncryptRecording/recording_database.db";
    /**
     * A fixed pool of 4 threads, shared process-wide and never shut down here.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

    public abstract RecordingDao recordingDao();

    public static final class PathPrefs {

        public PathPrefs(DefaultConstructorMarker marker) {}

        public final String getDePath(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String dePath =
                    PreferenceStore.getInstance(context).getFolderPath("de_path");
            // Throws if the store returns null, so a caller never gets a null path.
            Intrinsics.checkNotNullExpressionValue(dePath, "getInstance(context).getStringDePathX(\"de_path\")");
            return dePath;
        }

        public final String getDbPath(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String dbPath = PreferenceStore.getInstance(context).getDatabasePath("dp_path");
            Intrinsics.checkNotNullExpressionValue(dbPath, "getInstance(context).getStringDbPathX(\"dp_path\")");
            return dbPath;
        }

        public final void setDePath(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Q is API 29, so Android 10 and older store a folder on shared external storage.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                sb.append("/Download/CallRecorder/.EncryptRecording/");
                PreferenceStore.getInstance(context).setString("de_path", sb.toString());
                return;
            }
            // The app's own databases folder, as the context names it for this user.
            PreferenceStore.getInstance(context)
                    .setString("de_path", context.getDatabasePath("recording_database.db").getParent() + "/");
        }

        public final void setDbPath(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                // Same folder as de_path on old releases, plus the database file name.
                sb.append("/Download/CallRecorder/.EncryptRecording/recording_database.db");
                PreferenceStore.getInstance(context).setString("dp_path", sb.toString());
                return;
            }
            // Newer releases store the absolute database file path. Its parent, with a trailing
            // "/", is exactly what setDePath stores.
            PreferenceStore.getInstance(context)
                    .setString("dp_path",
                            context.getDatabasePath("recording_database.db").getAbsolutePath());
        }
    }
}
