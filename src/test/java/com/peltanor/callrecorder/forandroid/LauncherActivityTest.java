/*
 * Checks what LauncherActivity writes to PreferenceStore on launch and which screen it opens next.
 * folder is the expected default recordings folder under external storage, which Fresh points at
 * its shared temporary folder for every test.
 */
package com.peltanor.callrecorder.forandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.peltanor.callrecorder.forandroid.activity.LauncherActivity;
import com.peltanor.callrecorder.forandroid.activity.Permission_Activity;
import com.peltanor.callrecorder.forandroid.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

import app.media.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    String folder;

    @Before
    public void setUp() {
        Fresh.app();
        // Compared as an exact string, so the trailing slash matters.
        folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/CallRecorder/.Recordings/";
    }

    @Test
    public void firstLaunchSeedsTheDefaultsAndContinueGoesOn() {
        // setup() runs the activity through create, start and resume, so the defaults are already
        // stored when the assertions read them.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        PreferenceStore store = PreferenceStore.getInstance(activity);
        assertTrue(store.getBoolean(activity.getString(R.string.key_recordcall)));
        assertEquals(folder, store.getString(activity.getString(R.string.key_recordingpath)));
        assertEquals(Collections.singletonList(folder), store.getStringList(activity.getString(R.string.key_path_list)));
        // The inbox setting is kept as the string "5", not as a number.
        assertEquals("5", store.getString(activity.getString(R.string.inbox_key)));
        assertEquals("en", store.getString("language_key"));
        // Tapping the agree button takes the user on to Permission_Activity.
        activity.findViewById(R.id.agree_tv).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Permission_Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStoredPathOutsideTheFolderIsResetAndALaterLaunchSkipsTheConsent() {
        PreferenceStore store = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        // With first_launch already true, the test expects the activity to skip the consent screen
        // and open SplashActivity.
        store.putBoolean("first_launch", true);
        // A stored path outside the default folder is replaced by it, and the path list is reset
        // to hold only that folder.
        store.putString("recordingpath", "/sdcard/Music/");
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(folder, store.getString("recordingpath"));
        assertEquals(Collections.singletonList(folder), store.getStringList("key_path_list"));
        assertEquals(SplashActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
