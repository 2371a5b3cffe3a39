/*
 * Walks the screens between launch and the main screen and the move of recordings from an old
 * external folder. setUp grants five runtime permissions, so the flow tests vary only the language
 * flag, the accessibility setting and stored paths. Each step is reached with next(Class), and the
 * splash only hands over after clock(4). The accessibility-guide test also samples the hand
 * animation frame by frame, and the last test reopens the database from its old location to check
 * files and rows move together.
 */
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
import android.content.ComponentName;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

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
import java.time.Duration;

import app.accessibility.CallAccessibilityService;
import app.db.RecordingViewModel;
import app.media.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    Application app;

    @Before
    public void setUp() {
        Fresh.app();
        app = RuntimeEnvironment.getApplication();
        // Granting these first lets the allow button on the permission screen enable continue
        // without any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.PROCESS_OUTGOING_CALLS);
    }

    /** Launcher, permission screen, the accessibility guide (the service is off), splash, main. */
    @Test
    public void launcherThenPermissionThenAccessibilityGuideThenSplashThenMain() {
        // With the language flag set the splash goes straight to main; firstRunAsksTheLanguage
        // leaves it unset and gets SelectLanguage.
        PreferenceStore.getInstance(app).putBoolean("IS_LANGUAGE_SCREEN_SHOW", true);
        Robolectric.buildActivity(LauncherActivity.class).setup().get().findViewById(R.id.agree_tv).performClick();
        Permission_Activity permission = next(Permission_Activity.class);
        // continue stays disabled until allow is tapped, even though the permissions are already
        // granted.
        assertFalse(permission.continueButton.isEnabled());
        permission.allowButton.performClick();
        assertTrue(permission.continueButton.isEnabled());
        // The accessibility guide comes next here because no accessibility service is enabled in
        // this test.
        next(AndroidQInfo.class).findViewById(R.id.agree_tv).performClick();
        next(SplashActivity.class);
        // The splash moves on only after clock(4).
        clock(4);
        next(MainActivity.class);
    }

    @Test
    public void withTheAccessibilityServiceOnThePermissionScreenGoesOnToTheSplash() {
        // Putting the service's flattened component name into enabled_accessibility_services
        // reports it as on, and the permission screen then skips the guide.
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                new ComponentName(app, CallAccessibilityService.class).flattenToString());
        Robolectric.buildActivity(Permission_Activity.class).setup().get().allowButton.performClick();
        next(SplashActivity.class);
    }

    @Test
    public void firstRunAsksTheLanguageAndTheMainScreenOpensInIt() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        clock(4);
        SelectLanguage select = next(SelectLanguage.class);
        androidx.recyclerview.widget.RecyclerView list = select.findViewById(R.id.language_rv);
        // A zero measure spec is UNSPECIFIED; the explicit layout to 1080 by 1920 is what binds
        // the holders so position 1 can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the language whose code is es, as the stored value shows.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root).performClick();
        assertEquals("es", PreferenceStore.getInstance(app).getString("language_key"));
        MainActivity main = next(MainActivity.class);
        // The main screen's resources carry the chosen locale.
        assertEquals("es", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void theAccessibilityGuideOpensTheSettingsThenTheSplash() {
        AndroidQInfo info = Robolectric.buildActivity(AndroidQInfo.class).setup().get();
        View hand = info.findViewById(R.id.iv_hand);
        View content = info.findViewById(R.id.content);
        clock(2);
        // Each frame of two rounds of the loop (move, slide, drop) draws the hand inside its box.
        for (int frame = 0; frame < 100; frame++) {
            // Each step idles the main looper 50 ms, so 100 steps cover five seconds of the loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Transformation moved = new Transformation();
            hand.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), moved);
            float[] matrix = new float[9];
            moved.getMatrix().getValues(matrix);
            // The hand's drawn top is its laid-out top plus the y translation of the animation
            // matrix at the current animation time.
            float top = hand.getTop() + matrix[Matrix.MTRANS_Y];
            // The hand must overlap the content box: its top above the box's bottom and its bottom
            // below the box's top at 0.
            assertTrue("frame " + frame, top < content.getHeight() && top + hand.getHeight() > 0);
        }
        info.findViewById(R.id.permission_btn).performClick();
        // The guide starts the accessibility settings for a result.
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(info).getNextStartedActivityForResult().intent.getAction());
        info.findViewById(R.id.agree_tv).performClick();
        next(SplashActivity.class);
    }

    @Test
    public void recordingsOfTheOldFolderMoveWithTheirRows() throws Exception {
        // An earlier version kept its database on external storage, where it opens when no path is stored.
        File old = new File(Environment.getExternalStorageDirectory(), "old/call.m4a");
        Fresh.insert(recording("+15550001", old.getPath()));
        // A private recording whose file and vault copy are both gone has nothing to move.
        Recording gone = recording("+15550002", new File(old.getParent(), "gone.m4a").getPath());
        // Deleting ensures the file is absent whatever recording() created.
        new File(gone.getFilePath()).delete();
        gone.setPrivate(true);
        Fresh.insert(gone);
        // Closing and nulling the singleton forces the next use to open the database again, where
        // the test expects the move to happen.
        RecordingRoomDatabase.instance.close();
        RecordingRoomDatabase.instance = null;
        // The old database must exist at dbPath before the splash runs.
        assertTrue(new File(RecordingRoomDatabase.dbPath).exists());
        // The stored folder is the move target: Recordings under the app's external files
        // directory.
        PreferenceStore.getInstance(app).putString("recordingpath", app.getExternalFilesDir(null) + "/Recordings/");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The checks after this rely on the move having finished once countDownTimer is set.
        until(() -> splash.countDownTimer != null);
        File moved = new File(app.getExternalFilesDir(null), "Recordings/call.m4a");
        assertTrue(moved.exists());
        assertFalse(old.exists());
        // The old database file is gone and one named recording_database.db exists in the app's
        // databases folder.
        assertFalse(new File(RecordingRoomDatabase.dbPath).exists());
        assertTrue(app.getDatabasePath("recording_database.db").exists());
        Recording row = rows(new RecordingViewModel(app).loadRecordings(false), 1).get(0);
        // The one public row now points at the moved file.
        assertEquals(moved.getPath(), row.getFilePath());
    }
}
