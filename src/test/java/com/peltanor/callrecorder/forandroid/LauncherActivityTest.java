package com.peltanor.callrecorder.forandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.peltanor.callrecorder.forandroid.activity.LauncherActivity;
import com.peltanor.callrecorder.forandroid.activity.Permission_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.media.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Test
    public void firstLaunchSeedsTheDefaults() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        PreferenceStore store = PreferenceStore.getInstance(activity);
        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/CallRecorder/.Recordings/";
        assertTrue(store.getBoolean(activity.getString(R.string.key_recordcall)));
        assertEquals(folder, store.getString(activity.getString(R.string.key_recordingpath)));
        assertEquals("5", store.getString(activity.getString(R.string.inbox_key)));
        activity.findViewById(R.id.agree_tv).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Permission_Activity.class.getName(), next.getComponent().getClassName());
    }
}
