/*
 * Checks the settings screen: where each row leads, the record switch starting and stopping
 * CallRecordService, the popup switches and the overlay permission, auto-delete days, audio source
 * and format, and the storage reset. setUp fetches PreferenceStore once, and assertions read it,
 * its raw prefs or PrefStore, depending on where each value is stored. recorderRuns makes
 * ActivityManager report the recorder service as running, which switching recording off needs. tap
 * clears the screen's tap guard before tapping.
 */
package com.peltanor.callrecorder.forandroid.fragment;

import static com.peltanor.callrecorder.forandroid.Fresh.clock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.preference.ListPreference;
import android.provider.Settings;
import android.view.View;

import com.peltanor.callrecorder.forandroid.Fresh;
import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.ContactListActivity;
import com.peltanor.callrecorder.forandroid.activity.RecordingActivity;
import com.peltanor.callrecorder.forandroid.activity.SelectLanguage;
import com.peltanor.callrecorder.forandroid.activity.StorageActivity;
import com.peltanor.callrecorder.forandroid.callrecord.service.CallRecordService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

import app.media.PreferenceStore;
import app.pref.store.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Application app;
    PreferenceStore prefs;

    @Before
    public void setUp() {
        Fresh.app();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceStore.getInstance(app);
    }

    /** Tells the settings screen, as Android would, that the recorder service runs. */
    void recorderRuns() {
        // ActivityManager's shadow returns this list from getRunningServices, so the screen sees
        // CallRecordService as running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CallRecordService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
    }

    SettingFragment settings() {
        return Robolectric.buildActivity(SettingFragment.class).setup().get();
    }

    /** Taps a row after the screen's one-second tap guard. */
    void tap(View row) {
        clock(2);
        // clock(2) clears the one-second guard before the tap.
        Fresh.tap(row);
    }

    @Test
    public void theContactListRowOpensTheContactList() {
        tap(settings().findViewById(R.id.contact_list_relative));
        // The contact list row must start ContactListActivity next.
        Fresh.next(ContactListActivity.class);
    }

    @Test
    public void eachRowSendsWhatItsListenerSends() {
        SettingFragment settings = settings();
        tap(settings.languageLayout);
        assertEquals(SelectLanguage.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(settings.accessibilityLayout);
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, asked.intent.getAction());
        // The accessibility settings are asked for with request code 102.
        assertEquals(102, asked.requestCode);
        tap(settings.shareLayout);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        tap(settings.privacyLayout);
        assertEquals(settings.getString(R.string.policy_link), shadowOf(app).getNextStartedActivity().getDataString());
        // The billing stand-in answers unpaid: the ads stay.
        tap(settings.proLayout);
        assertFalse(prefs.getBoolean(settings.getString(R.string.ad_key)));
        assertTrue(settings.proLayout.isShown());
    }

    @Test
    public void recordCallsOnStartsTheRecorderAndOffStopsIt() {
        // Starting from off makes the toggle turn recording on.
        prefs.putBoolean("key_recordcall", false);
        SettingFragment settings = settings();
        settings.recordingSwitch.toggle();
        assertTrue(prefs.getBoolean("key_recordcall"));
        assertEquals(CallRecordService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The service is reported as running before the second toggle, which the stop assertion
        // depends on.
        recorderRuns();
        settings.recordingSwitch.toggle();
        assertFalse(prefs.getBoolean("key_recordcall"));
        assertEquals(CallRecordService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void eachPopupSwitchStoresItsKeyAndAsksForTheOverlayPermission() {
        recorderRuns();
        // Overlays are denied, so turning a popup switch on must ask for them.
        ShadowSettings.setCanDrawOverlays(false);
        SettingFragment settings = settings();
        settings.popUpScreenSwitch.toggle();
        // The key is set to true at once, before any permission is granted.
        assertTrue(prefs.getBoolean("key_pop_up_screen"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        clock(1);
        // The positive button leads to the overlay permission screen started for a result.
        Intent asked = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        // The user comes back without allowing it: the switch follows.
        shadowOf(settings).receiveResult(asked, 0, null);
        // Coming back with overlays still denied turns both the key and the switch off.
        assertFalse(prefs.getBoolean("key_pop_up_screen"));
        assertFalse(settings.popUpScreenSwitch.isChecked());

        settings.callerIdSwitch.toggle();
        assertTrue(prefs.getBoolean("key_pop_up_caller_id"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        clock(1);
        asked = shadowOf(settings).getNextStartedActivityForResult().intent;
        // This time overlays are allowed before the result arrives; with result code 0 again the
        // switch stays on, so the outcome follows the permission, not the code.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(settings).receiveResult(asked, 0, null);
        assertTrue(prefs.getBoolean("key_pop_up_caller_id"));
        assertTrue(settings.callerIdSwitch.isChecked());
    }

    @Test
    public void autoDeleteStoresItsDays() {
        SettingFragment settings = settings();
        settings.autoDeleteGroup.check(R.id.auto_delete_recording_one_months);
        // The one-month choice stores 30 days under auto_delete_recording in the raw prefs, and
        // the label shows its string.
        assertEquals(30, prefs.prefs.getInt("auto_delete_recording", 0));
        assertEquals(settings.getString(R.string.auto_delete_recording_one_months), settings.autoDeleteText.getText().toString());
    }

    @Test
    public void theChosenAudioSourceAndFormatReachTheRecorder() {
        SettingFragment settings = settings();
        // This row is clicked directly, without clearing the tap guard first.
        settings.recordingSettingsLayout.performClick();
        RecordingActivity recording = Robolectric.buildActivity(RecordingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((ListPreference) recording.findPreference("key_audiosource")).setValue("1");
        ((ListPreference) recording.findPreference("key_audioformat")).setValue("4");
        // The chosen values reach PrefStore only once recording is switched on, so the switch
        // starts from off.
        prefs.putBoolean("key_recordcall", false);
        settings.recordingSwitch.toggle();
        // The list values are strings, "1" and "4", and PrefStore holds them as the ints 1 and 4.
        assertEquals(1, PrefStore.getInt(app, "PrefAudioSource"));
        assertEquals(4, PrefStore.getInt(app, "PrefOutputFormat"));
    }

    @Test
    public void storageResetPutsTheDefaultFolderBack() {
        prefs.putString("recordingpath", "/sdcard/Music/");
        SettingFragment settings = settings();
        settings.storageLayout.performClick();
        StorageActivity storage = Robolectric.buildActivity(StorageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The storage screen shows the stored folder as its summary.
        assertEquals("/sdcard/Music/", storage.recordingPathPreference.getSummary().toString());
        // Item 0 of the preference list opens the reset dialog; a null view is enough for the
        // click.
        storage.getListView().performItemClick(null, 0, 0);
        storage.resetDialog.findViewById(R.id.dl_del_yes_txt).performClick();
        // The default folder is CallRecorder/.Recordings on external storage, written to both
        // PreferenceStore and PrefStore.
        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CallRecorder/.Recordings";
        assertEquals(folder, prefs.getString("recordingpath"));
        assertEquals(folder, PrefStore.getString(app, "PrefDirPath"));
    }
}
