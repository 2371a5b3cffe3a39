/*
 * Drives phone-state broadcasts through CallRecorderService, the caller-ID window it keeps in its
 * overlay field, and the CallPopupActivity shown after a recorded call. setUp turns recording on,
 * sets the recordings folder under external files, allows overlays and grants storage. ring()
 * turns the caller-ID window on, sets SDK_INT to 28, creates the service and broadcasts a ringing
 * state. tearDown destroys that service and sets SDK_INT back. Each Fresh.callState broadcast runs
 * the main looper for one second, so every assertion sees the service's reaction to it.
 */
package app.media;

import static com.peltanor.callrecorder.forandroid.Fresh.clock;
import static com.peltanor.callrecorder.forandroid.Fresh.insert;
import static com.peltanor.callrecorder.forandroid.Fresh.recording;
import static com.peltanor.callrecorder.forandroid.Fresh.callState;
import static com.peltanor.callrecorder.forandroid.Fresh.rows;
import static com.peltanor.callrecorder.forandroid.Fresh.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltanor.callrecorder.forandroid.Fresh;
import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.CallPopupActivity;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.callrecorder.helpers.PhoneStateReceiver;
import app.db.RecordingViewModel;

@RunWith(RobolectricTestRunner.class)
public class PopupAndOverlayTest {
    Application app;
    PreferenceStore prefs;
    /**
     * Kept so tearDown can destroy the service; it stays null in tests that never ring.
     */
    ServiceController<CallRecorderService> service;

    @Before
    public void setUp() {
        Fresh.app();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceStore.getInstance(app);
        prefs.putBoolean("key_recordcall", true);
        prefs.putString("recordingpath", app.getExternalFilesDir(null) + "/Recordings/");
        ShadowSettings.setCanDrawOverlays(true);
        // Asked by the permission screen on the API levels this test's recorder runs on.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The receiver's last call state is a static field that outlives the previous test, so
        // each test starts from an idle phone.
        PhoneStateReceiver.lastCallState = TelephonyManager.CALL_STATE_IDLE;
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        // SDK_INT was changed through reflection in ring, so it is set back to 35 for the tests
        // that follow.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    /** A ringing call, on the recorder service of API 23 to 28, with the caller-ID window on. */
    CallOverlay ring(String number) {
        prefs.putBoolean("key_pop_up_caller_id", true);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // Only create() is run, with no start command; the window shows up in the service's
        // overlay field once the ringing broadcast arrives.
        service = Robolectric.buildService(CallRecorderService.class).create();
        callState(TelephonyManager.EXTRA_STATE_RINGING, number);
        return service.get().overlay;
    }

    /**
     * Casts to TextView; the view with this id must exist and be a TextView, or the test fails
     * with an exception.
     */
    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theCallerIdWindowShowsTheCarrierOfAKnownPrefixAndCloses() {
        CallOverlay overlay = ring("+447700900123");
        assertEquals("+447700900123", text(overlay.overlayLayout, R.id.tv_number));
        // The carrier type and country come from the number's prefix.
        assertEquals("Mobile, United Kingdom", text(overlay.overlayLayout, R.id.tv_country));
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // The idle broadcast both removes the window and clears the service's reference to it.
        assertTrue(service.get().overlay == null);
    }

    @Test
    public void afterAnUnknownCallersMissedRingTheNextRingShowsItsOwnWindow() {
        CallOverlay missed = ring(null);
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // The missed ring takes its window down, though no number was known.
        assertNull(service.get().overlay);
        callState(TelephonyManager.EXTRA_STATE_RINGING, "+447700900123");
        CallOverlay next = service.get().overlay;
        assertEquals("+447700900123", text(next.overlayLayout, R.id.tv_number));
        // A null window token means the old view is no longer attached to a window, while the new
        // one is attached.
        assertNull(missed.overlayLayout.getWindowToken());
        assertNotNull(next.overlayLayout.getWindowToken());
    }

    @Test
    public void aPrivateNumbersLookupShowsTheCarrierOfThePickedCountry() {
        CallOverlay overlay = ring(null);
        // With no number known, the search group is shown so the user can type a number.
        assertEquals(View.VISIBLE, overlay.overlayLayout.findViewById(R.id.group).getVisibility());
        ((TextView) overlay.overlayLayout.findViewById(R.id.ccp)).setText("49");
        ((EditText) overlay.overlayLayout.findViewById(R.id.et_search)).setText("15112345678");
        // The search joins the country code field and the typed digits: "49" and "15112345678"
        // give "+4915112345678".
        overlay.overlayLayout.findViewById(R.id.btn_search).performClick();
        assertEquals("+4915112345678", text(overlay.overlayLayout, R.id.tv_number));
        assertEquals("Mobile, Germany", text(overlay.overlayLayout, R.id.tv_country));
    }

    @Test
    public void afterARecordedCallThePopupShowsTheRecordingThatPlaysTakesANoteAndDeletes() throws Exception {
        // With the popup screen on, ringing, then off-hook, then idle counts as a finished
        // recorded call that opens CallPopupActivity.
        prefs.putBoolean("key_pop_up_screen", true);
        ring("+15550001");
        callState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // Polls the looper until the service has asked for an activity, since recording is
        // finished off the main thread.
        Intent opened = until(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(CallPopupActivity.class.getName(), opened.getComponent().getClassName());
        Recording recorded = opened.getParcelableExtra("recording_file");
        // Robolectric's recorder writes nothing: the test puts the call's audio in its file.
        new File(recorded.getFilePath()).createNewFile();
        // The shadow player gets a 5000 ms duration and no preparation delay for this file's data
        // source, so the popup can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(new File(recorded.getFilePath()))), new ShadowMediaPlayer.MediaInfo(5000, 0));
        CallPopupActivity popup = Robolectric.buildActivity(CallPopupActivity.class, opened).setup().get();
        assertEquals("+15550001", text(popup.getWindow().getDecorView(), R.id.tv_number));

        popup.findViewById(R.id.play_iv).performClick();
        // Playback runs on the AudioPlayer singleton's MediaPlayer, not on one owned by the
        // activity.
        assertTrue(AudioPlayer.getInstance().mediaPlayer.isPlaying());

        // Two seconds of clock pass before each tap, as in the other screen tests.
        clock(2);
        popup.findViewById(R.id.btn_add_note).performClick();
        ((EditText) popup.dialog.findViewById(R.id.dl_delete_txt)).setText("ask about the bill");
        // Confirming the dialog stores the note through the database, so the check below polls
        // with a new view model until the note shows up.
        popup.dialog.findViewById(R.id.dl_del_yes_txt).performClick();
        clock(1);
        assertEquals("ask about the bill", until(() -> {
            Recording row = rows(new RecordingViewModel(app).loadRecordings(false), 1).get(0);
            return row.getCallNote().equals("ask about the bill") ? row.getCallNote() : null;
        }));

        clock(2);
        popup.findViewById(R.id.iv_delete).performClick();
        // The file is gone straight after the tap and the screen is finishing, while the row is
        // removed asynchronously, so rows waits for the list to reach zero.
        assertFalse(new File(recorded.getFilePath()).exists());
        assertTrue(popup.isFinishing());
        rows(new RecordingViewModel(app).loadRecordings(false), 0);
    }

    /** On a device with no app for messages, as a tablet without telephony, the popup's message button says so. */
    @Test
    public void withNoAppForMessagesThePopupsMessageButtonSaysSo() throws Exception {
        // Inserted through the app's own insert path so the recording carries a database id, as
        // one from the service would.
        Recording call = insert(recording("+15550001", app.getFilesDir() + "/rec/call.amr"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(new File(call.getFilePath()))), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Opens the popup directly with the same extra the service puts on its intent.
        CallPopupActivity popup = Robolectric.buildActivity(CallPopupActivity.class, new Intent(app, CallPopupActivity.class).putExtra("recording_file", call)).setup().get();
        // Only the home screen is there.
        shadowOf(app).checkActivities(true);
        ComponentName home = new ComponentName("launcher", "launcher.Home");
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        homeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, homeFilter);
        clock(2);
        popup.findViewById(R.id.message_iv).performClick();
        // The message button answers the failed start with the something_wrong toast.
        assertEquals(app.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
    }
}
