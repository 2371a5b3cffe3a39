package com.peltanor.callrecorder.forandroid.activity;

import static com.peltanor.callrecorder.forandroid.Fresh.next;
import static com.peltanor.callrecorder.forandroid.Fresh.recording;
import static com.peltanor.callrecorder.forandroid.Fresh.rows;
import static com.peltanor.callrecorder.forandroid.Fresh.until;
import static com.peltanor.callrecorder.forandroid.Fresh.clock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import com.peltanor.callrecorder.forandroid.Fresh;
import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.db.RecordingViewModel;
import app.media.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    Application app;

    @Before
    public void setUp() {
        Fresh.app();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.PROCESS_OUTGOING_CALLS);
    }

    @Test
    public void launcherThenPermissionThenSplashThenMain() {
        PreferenceStore.getInstance(app).putBoolean("IS_LANGUAGE_SCREEN_SHOW", true);
        Robolectric.buildActivity(LauncherActivity.class).setup().get().findViewById(R.id.agree_tv).performClick();
        Permission_Activity permission = next(Permission_Activity.class);
        assertFalse(permission.continueButton.isEnabled());
        permission.allowButton.performClick();
        assertTrue(permission.continueButton.isEnabled());
        next(SplashActivity.class);
        clock(4);
        next(MainActivity.class);
    }

    @Test
    public void firstRunAsksTheLanguageAndTheMainScreenOpensInIt() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        clock(4);
        SelectLanguage select = next(SelectLanguage.class);
        androidx.recyclerview.widget.RecyclerView list = select.findViewById(R.id.language_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root).performClick();
        assertEquals("es", PreferenceStore.getInstance(app).getString("language_key"));
        MainActivity main = next(MainActivity.class);
        assertEquals("es", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void theAccessibilityGuideOpensTheSettingsThenTheSplash() {
        AndroidQInfo info = Robolectric.buildActivity(AndroidQInfo.class).setup().get();
        clock(3);
        assertTrue(info.findViewById(R.id.iv_hand).getAnimation() != null);
        info.findViewById(R.id.permission_btn).performClick();
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(info).getNextStartedActivityForResult().intent.getAction());
        info.findViewById(R.id.agree_tv).performClick();
        next(SplashActivity.class);
    }

    @Test
    public void recordingsOfTheOldFolderMoveWithTheirRows() throws Exception {
        // An earlier version kept its database on external storage, where it opens when no path is stored.
        File old = new File(Environment.getExternalStorageDirectory(), "old/call.m4a");
        Fresh.insert(recording("+15550001", old.getPath()));
        RecordingRoomDatabase.instance.close();
        RecordingRoomDatabase.instance = null;
        assertTrue(new File(RecordingRoomDatabase.dbPath).exists());
        PreferenceStore.getInstance(app).putString("key_recordingpath", app.getExternalFilesDir(null) + "/Recordings/");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        until(() -> splash.countDownTimer != null);
        File moved = new File(app.getExternalFilesDir(null), "Recordings/call.m4a");
        assertTrue(moved.exists());
        assertFalse(old.exists());
        assertFalse(new File(RecordingRoomDatabase.dbPath).exists());
        assertTrue(app.getDatabasePath("recording_database.db").exists());
        Recording row = rows(new RecordingViewModel(app).loadRecordings(false), 1).get(0);
        assertEquals(moved.getPath(), row.getFilePath());
    }
}
