package com.peltanor.callrecorder.forandroid;

import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;
import com.zenrezo.pflockscreen.db.SpDatabase;

/** Drops the app's singletons, which would otherwise outlive the Application of an earlier test. */
public final class Fresh {
    public static void app() {
        app.media.PreferenceStore.instance = null;
        app.recording.util.PreferenceStore.instance = null;
        app.pref.Prefs.instance = null;
        app.media.AudioPlayer.instance = null;
        RecordingRoomDatabase.instance = null;
        SpDatabase.instance = null;
    }
}
