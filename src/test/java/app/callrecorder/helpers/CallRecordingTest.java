/*
 * Drives the call-recording paths under Robolectric: call states set through Fresh.callState,
 * MediaRecorder shadows, and the recordings table read through RecordingViewModel. Every test
 * starts with recording on, the permissions granted and a folder under the app's external files
 * directory. Tests before API 29 set SDK_INT to 28 and build CallRecorderService. The API 29 test
 * goes through MainActivity, CallRecordService and the settings screen. tearDown destroys whatever
 * service a test built and sets SDK_INT back to 35.
 */
package app.callrecorder.helpers;

import static com.peltanor.callrecorder.forandroid.Fresh.callState;
import static com.peltanor.callrecorder.forandroid.Fresh.clock;
import static com.peltanor.callrecorder.forandroid.Fresh.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.MediaRecorder;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.accessibility.AccessibilityEvent;

import com.android.internal.telephony.ITelephony;
import com.peltanor.callrecorder.forandroid.Fresh;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.RecordingActivity;
import com.peltanor.callrecorder.forandroid.callrecord.service.CallRecordService;
import com.peltanor.callrecorder.forandroid.callrecord.service.ExampleJobService;
import com.peltanor.callrecorder.forandroid.model.Contact;
import com.peltanor.callrecorder.forandroid.nativeCallRecorder.CallRecorderService;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.accessibility.CallAccessibilityService;
import app.db.RecordingViewModel;
import app.media.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class CallRecordingTest {
    Application app;
    PreferenceStore prefs;
    String folder;
    /**
     * Holds the single service a test built, so tearDown can destroy it; for CallRecorderService,
     * that removes its observer and stops any recording.
     */
    ServiceController<?> service;

    @Before
    public void setUp() {
        Fresh.app();
        app = RuntimeEnvironment.getApplication();
        // Granted in every test, so no test depends on a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO);
        prefs = PreferenceStore.getInstance(app);
        // recordingpath points here, and the tests check that each file path starts with this
        // folder.
        folder = app.getExternalFilesDir(null) + "/Recordings/";
        prefs.putBoolean("key_recordcall", true);
        prefs.putString("recordingpath", folder);
        // lastCallState and phoneNumber are static on PhoneStateReceiver, so a call from an
        // earlier test would otherwise carry over.
        PhoneStateReceiver.lastCallState = TelephonyManager.CALL_STATE_IDLE;
        PhoneStateReceiver.phoneNumber = null;
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        // SDK_INT is a static field set by reflection, so later tests would still see API 28
        // unless it is restored.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    void outgoingCall(String number) {
        // An outgoing call is announced by ACTION_NEW_OUTGOING_CALL with the number as its extra,
        // and the tests send it before OFFHOOK.
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        clock(1);
    }

    List<Recording> recordings(int count) throws Exception {
        // Reads the recordings table through a new RecordingViewModel, passing the number of rows
        // the test expects.
        return rows(new RecordingViewModel(app).loadRecordings(false), count);
    }

    /** Before API 29: the phone-state receiver hands the call to CallRecorderService. */
    ServiceController<CallRecorderService> nativeRecorder() {
        // Set before the service is built, so everything it starts sees API 28.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        ServiceController<CallRecorderService> controller = Robolectric.buildService(CallRecorderService.class).create();
        service = controller;
        return controller;
    }

    @Test
    public void anAnsweredCallIsRecordedThroughTheRecorderServiceBeforeApi29() throws Exception {
        CallRecorderService recorderService = nativeRecorder().get();
        // RINGING followed by OFFHOOK is an answered incoming call. Only the ringing state carries
        // the number.
        callState(TelephonyManager.EXTRA_STATE_RINGING, "+15550001");
        callState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        MediaRecorder recorder = recorderService.recorder.recorder;
        // While the call is off hook, the shadow's state must be 5, the value the message calls
        // recording.
        assertEquals("recording", 5, shadowOf(recorder).getState());
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // IDLE ends the call: the service's CallReceiver drops its recorder, and one row is
        // written with the number, call type 1 and the recorder's own output path.
        assertNull(recorderService.recorder.recorder);
        Recording row = recordings(1).get(0);
        assertEquals("+15550001", row.getContactNumber());
        assertEquals(1, row.getCallType());
        assertEquals(shadowOf(recorder).getOutputPath(), row.getFilePath());
        assertTrue(row.getFilePath().startsWith(folder));
    }

    @Test
    public void eachCallBeforeApi29HasItsOwnFileWithTheChosenSettings() throws Exception {
        CallRecorderService recorderService = nativeRecorder().get();
        // These settings are stored as strings of MediaRecorder constants, after the service
        // already exists, so they have to be read when each call starts.
        prefs.putString("key_audiosource", String.valueOf(MediaRecorder.AudioSource.VOICE_COMMUNICATION));
        prefs.putString("key_audioformat", String.valueOf(MediaRecorder.OutputFormat.MPEG_4));
        callState(TelephonyManager.EXTRA_STATE_RINGING, "+447700900123");
        callState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        assertEquals(MediaRecorder.AudioSource.VOICE_COMMUNICATION, shadowOf(recorderService.recorder.recorder).getAudioSource());
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // The second call is outgoing, so there is no RINGING: just the broadcast, then OFFHOOK.
        outgoingCall("+4915112345678");
        callState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
        List<Recording> rows = recordings(2);
        // Sorting by call type orders the two rows so that index 1 must be the outgoing call, type
        // 2.
        rows.sort(Comparator.comparing(Recording::getCallType));
        assertEquals(2, rows.get(1).getCallType());
        // Each file name is CallRecordingFile_, then the number with its plus sign, an eight-digit
        // and a six-digit group joined by underscores, and .mp4 for the MPEG_4 format.
        assertTrue(new File(rows.get(0).getFilePath()).getName().matches("CallRecordingFile_\\+447700900123_\\d{8}_\\d{6}\\.mp4"));
        assertTrue(new File(rows.get(1).getFilePath()).getName().matches("CallRecordingFile_\\+4915112345678_\\d{8}_\\d{6}\\.mp4"));
    }

    /** Taps the setting's row, then the item of its list. */
    void choose(RecordingActivity settings, int row, int item) {
        // The settings screen is a list. Clicking a row opens that setting's dialog, which
        // ShadowDialog then returns as the latest one.
        settings.getListView().performItemClick(null, row, row);
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, item, item);
        // The list posts its dismiss to its window, which Robolectric does not attach: done here.
        list.dismiss();
    }

    /** From API 29: the main screen starts CallRecordService; a choice on the recording settings screen reaches the next call. */
    @Test
    public void aChoiceOnTheRecordingSettingsScreenIsUsedByTheNextCallFromApi29() throws Exception {
        prefs.putString("key_audiosource", String.valueOf(MediaRecorder.AudioSource.MIC));
        prefs.putString("key_audioformat", String.valueOf(MediaRecorder.OutputFormat.MPEG_4));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up MainActivity must have started CallRecordService as its next service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CallRecordService.class.getName(), started.getComponent().getClassName());
        // Android 14 refuses startForeground to a service that declares no type.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE, app.getPackageManager().getServiceInfo(started.getComponent(), 0).getForegroundServiceType());
        // Started twice, as START_STICKY or a second start does: one receiver takes the calls.
        ServiceController<CallRecordService> controller = Robolectric.buildService(CallRecordService.class, started).create().startCommand(0, 1).startCommand(0, 2);
        service = controller;
        // Receivers are counted by type among all registered ones, and 1 means the second start
        // did not register another.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream().filter(r -> r.broadcastReceiver instanceof app.pref.receiver.CallReceiver).count());
        RecordingActivity settings = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        clock(1);
        // Row 0 with item 2, and row 1 with item 0, are the choices expected to give
        // VOICE_COMMUNICATION and AMR_NB below.
        choose(settings, 0, 2);
        choose(settings, 1, 0);
        outgoingCall("+15550003");
        callState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        // The recorder is reached through the started service's receiverHolder, which holds the
        // single receiver counted above.
        MediaRecorder recorder = controller.get().receiverHolder.receiver.recorder;
        assertEquals(MediaRecorder.AudioSource.VOICE_COMMUNICATION, shadowOf(recorder).getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.AMR_NB, shadowOf(recorder).getOutputFormat());
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
        Recording row = recordings(1).get(0);
        assertEquals("+15550003", row.getContactNumber());
        assertEquals(2, row.getCallType());
        // The file must sit in the folder and end in .amr, matching AMR_NB; the path is used as
        // the failure message.
        assertTrue(row.getFilePath(), row.getFilePath().startsWith(folder) && row.getFilePath().endsWith(".amr"));
    }

    @Test
    public void theAccessibilityAndJobServicesRunAsTheSystemRunsThem() throws Exception {
        CallAccessibilityService accessibility = Robolectric.buildService(CallAccessibilityService.class).create().get();
        accessibility.onServiceConnected();
        // The service is driven by hand, with onServiceConnected and then one window-state event,
        // as the system would deliver them.
        accessibility.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        // Each test's App plants one more debug tree: each line is logged once per tree.
        Set<String> logged = new LinkedHashSet<>();
        // A LinkedHashSet keeps the first-seen order while dropping the repeated lines.
        ShadowLog.getLogsForTag("CallAccessibilityService").forEach(item -> logged.add(item.msg));
        assertEquals(Arrays.asList("callrecorder: onCreate", "callrecorder: onServiceConnected", "callrecorder: onAccessibilityEvent"), new ArrayList<>(logged));

        ExampleJobService job = Robolectric.buildService(ExampleJobService.class).create().get();
        // Returning true from onStartJob means the job keeps running after the call returns.
        assertTrue(job.onStartJob(new JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null)));
        // Ten one-second ticks on the job's own thread, then the job reports itself done.
        for (int i = 0; i < 150 && !shadowOf(job).getIsJobFinished(); i++) Thread.sleep(100);
        assertTrue(shadowOf(job).getIsJobFinished());
        assertFalse(shadowOf(job).getIsRescheduleNeeded());
    }

    /** Stands in for the phone service, whose endCall ends a ringing call before API 29. */
    public static class PhoneService extends ITelephony.Default {
        /**
         * One shared instance, so the test reads ended from the same object the shadow returns.
         */
        static PhoneService instance = new PhoneService();
        boolean ended;

        public void endCall() {
            ended = true;
        }
    }

    /** Robolectric's telephony, with the phone service that TelephonyManager reaches by reflection. */
    @Implements(TelephonyManager.class)
    public static class TelephonyWithPhoneService extends ShadowTelephonyManager {
        @Implementation
        protected static ITelephony getITelephony() {
            return PhoneService.instance;
        }
    }

    @Test
    @Config(shadows = TelephonyWithPhoneService.class)
    public void aBlockedNumbersCallIsEnded() {
        // The blocked number is stored in formatted form, using the device's country code from
        // getCountryCode.
        String country = RecordingUtils.getCountryCode(app);
        prefs.putObjectList("key_blocker", new ArrayList<>(Collections.singletonList(
                new Contact("Spam", RecordingUtils.formatNumber("(555) 000-1234", country), false))));
        nativeRecorder();
        // The caller's digits arrive bare, while the stored number came from a punctuated form, so
        // the ended call shows both forms match.
        callState(TelephonyManager.EXTRA_STATE_RINGING, "5550001234");
        assertTrue(PhoneService.instance.ended);
    }

    @Test
    public void nothingIsRecordedWhileRecordingIsOff() throws Exception {
        prefs.putBoolean("key_recordcall", false);
        // Recording is turned off before the service starts, so no recorder may exist even while
        // off hook.
        CallRecorderService recorderService = nativeRecorder().get();
        callState(TelephonyManager.EXTRA_STATE_RINGING, "+15550001");
        callState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        assertNull(recorderService.recorder.recorder);
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // Asks for zero rows: no recording is written.
        recordings(0);
    }
}
