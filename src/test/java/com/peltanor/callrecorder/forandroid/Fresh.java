/*
 * Every test's setUp calls app() before touching any store, database or screen, so the next
 * getInstance or getDatabase call builds a new object for the current Application. The waiting
 * helpers all run the main looper: clock advances it in 100 ms steps, and until polls a condition
 * between short looper steps and real sleeps. rows and insert are built on until. recording writes
 * a small file and returns its model, insert passes it to the app's insertRecording and waits for
 * the callback, and callState sends the phone-state broadcast and then runs the clock for one
 * second.
 */
package com.peltanor.callrecorder.forandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;
import com.zenrezo.pflockscreen.db.SpDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;
import java.util.concurrent.Callable;

/** Test helpers: drop the app's singletons between tests, and wait for the app's background work. */
public final class Fresh {
    /**
     * One external storage folder for all tests: Android's never moves, and the app keeps paths
     * under it in static fields. Each test starts with it empty.
     */
    static java.nio.file.Path externalStorage;

    /** Drops the singletons that would otherwise outlive the Application of an earlier test. */
    public static void app() {
        // The folder is created once per JVM and kept; only its contents are removed for each
        // test.
        try {
            if (externalStorage == null) {
                externalStorage = java.nio.file.Files.createTempDirectory("external-storage");
            }
            try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(externalStorage)) {
                // Sorting paths in reverse puts children before their parent folders, so each
                // folder is already empty when its delete comes; the root itself is kept.
                files.sorted(java.util.Comparator.reverseOrder()).filter(f -> !f.equals(externalStorage)).forEach(f -> f.toFile().delete());
            }
        } catch (java.io.IOException e) {
            // Rethrown as an AssertionError so an I/O failure fails the test at setUp.
            throw new AssertionError(e);
        }
        // Points the shadow Environment's EXTERNAL_CACHE_DIR field at the shared folder, so every
        // test sees the same external root.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.robolectric.shadows.ShadowEnvironment.class, "EXTERNAL_CACHE_DIR", externalStorage);
        // Two PreferenceStore classes in different packages each keep their own instance, and both
        // are cleared.
        app.media.PreferenceStore.instance = null;
        app.recording.util.PreferenceStore.instance = null;
        app.pref.Prefs.instance = null;
        app.media.AudioPlayer.instance = null;
        app.media.SubjectHolder.instance = null;
        // Screens of earlier tests are never stopped; a new bus keeps their subscriptions out.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // Nulling the database singletons makes the next access build a database for this test's
        // Application.
        RecordingRoomDatabase.instance = null;
        SpDatabase.instance = null;
        // A static click time set in an earlier test would otherwise carry into this one.
        com.peltanor.callrecorder.forandroid.activity.MainActivity.lastClickTime = 0;
        // Frames follow the clock, so that the main screen's endless bounce does not stall idling.
        ShadowChoreographer.setPaused(true);
    }

    /** Starts the activity the app asked for last, as Android would. */
    public static <T extends Activity> T next(Class<T> type) {
        // Takes the most recent started intent off the queue; if nothing was started, the intent
        // is null and the call fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view as a user can: only when it is shown and enabled. */
    public static void tap(android.view.View view) {
        // performClick alone would also fire on a hidden or disabled view, so this asserts first.
        org.junit.Assert.assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
    }

    /** Lets the clock run, with the main looper, for the given seconds. */
    public static void clock(int seconds) {
        // Runs seconds × 10 steps of 100 ms: clock(2) runs 20 steps, or 2000 ms. Stepping lets
        // messages posted during one step run at their due time in a later step.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** Runs the main looper until the condition holds (the database works on other threads). */
    public static <T> T until(Callable<T> condition) throws Exception {
        // Gives up after 500 rounds, each with 20 ms of looper time and a 10 ms real sleep: 10 s
        // of looper time and at least 5 s of wall time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            T value = condition.call();
            // null and Boolean.FALSE mean not yet; any other value, including TRUE, ends the wait
            // and is returned.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Waits until the live list holds the given number of rows and returns them. */
    public static List<Recording> rows(LiveData<List<Recording>> live, int count) throws Exception {
        // Room's LiveData only runs its query while observed, so an empty observer is added; it is
        // never removed, so each call adds one more.
        live.observeForever(list -> { });
        // Only an exact row count ends the wait; a list of any other size keeps polling until the
        // timeout.
        return until(() -> live.getValue() != null && live.getValue().size() == count ? live.getValue() : null);
    }

    /** Sends the broadcast Android sends when the phone's call state changes. */
    public static void callState(String state, String number) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(android.telephony.TelephonyManager.EXTRA_STATE, state)
                .putExtra(android.telephony.TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        clock(1);
    }

    /** Adds a recording the way the recorder does, and returns it with its id. */
    public static Recording insert(Recording recording) throws Exception {
        // The callback may run on another thread, so the result goes through an AtomicReference
        // that until polls.
        java.util.concurrent.atomic.AtomicReference<Recording> inserted = new java.util.concurrent.atomic.AtomicReference<>();
        app.ui.base.AppUtilsKt.insertRecording(recording, RuntimeEnvironment.getApplication(), r -> {
            inserted.set(r);
            return kotlin.Unit.INSTANCE;
        });
        return until(inserted::get);
    }

    /** A recording of a call with the number, whose file holds a few bytes. */
    public static Recording recording(String number, String path) {
        try {
            // Parent folders are created first, so a path under a folder that does not exist yet
            // still works.
            new java.io.File(path).getParentFile().mkdirs();
            // The file holds the number's bytes, just enough to be a non-empty file.
            java.nio.file.Files.write(new java.io.File(path).toPath(), number.getBytes());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The file name argument is the last part of the path; the timestamp is the current
        // wall-clock time.
        return new Recording(System.currentTimeMillis(), "Today", number, number, 1, path, new java.io.File(path).getName(),
                "00:05", "", false, false, false, false);
    }
}
