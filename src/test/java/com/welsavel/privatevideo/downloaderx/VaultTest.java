/*
 * Tests the private vault for call recordings under Robolectric. setUp moves one recording from
 * the inbox to private. Each test then walks the security question, PIN lock and private list
 * screens by clicking views and building whichever activity the click started. Each started intent
 * is taken off the queue as it is used, so a null next intent shows that a step started nothing. A
 * vault copy is located as the vault folder plus the hash of the plain file, so the hash must be
 * taken while that file still exists.
 */
package com.welsavel.privatevideo.downloaderx;

import static com.peltanor.callrecorder.forandroid.Fresh.clock;
import static com.peltanor.callrecorder.forandroid.Fresh.insert;
import static com.peltanor.callrecorder.forandroid.Fresh.next;
import static com.peltanor.callrecorder.forandroid.Fresh.recording;
import static com.peltanor.callrecorder.forandroid.Fresh.rows;
import static com.peltanor.callrecorder.forandroid.Fresh.tap;
import static com.peltanor.callrecorder.forandroid.Fresh.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanor.callrecorder.forandroid.Fresh;
import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.LauncherActivity;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;
import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;
import com.welsavel.privatevideo.downloaderx.activities.PinLockScreen;
import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;
import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;
import com.zenrezo.pflockscreen.db.SpDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import app.db.RecordingViewModel;
import app.media.PreferenceStore;
import common.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    Application app;
    MainActivity main;
    Recording call;
    /**
     * The recording's bytes as first written; playback and restores are checked against them byte
     * for byte.
     */
    byte[] audio;

    /** After the launcher's first start, a recording made by the recorder, moved to private from the inbox. */
    @Before
    public void setUp() throws Exception {
        Fresh.app();
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LauncherActivity.class).create();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        call = insert(recording("+15550001", app.getFilesDir() + "/rec/call.amr"));
        audio = Files.readAllBytes(new File(call.getFilePath()).toPath());
        InboxFragment inbox = Robolectric.buildActivity(InboxFragment.class).setup().get();
        until(() -> inbox.adapter.recordings.size() == 1);
        // Layout gives the RecyclerView its child views; without it
        // findViewHolderForAdapterPosition returns null and the long click throws.
        inbox.recyclerView.measure(0, 0);
        inbox.recyclerView.layout(0, 0, 1080, 1920);
        inbox.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relative_top).performLongClick();
        clock(1);
        inbox.privateIcon.performClick();
        rows(new RecordingViewModel(app).loadRecordings(true), 1);
    }

    @After
    public void tearDown() {
        // upToApi29TheKeysStayInTheAppsOwnFolder lowers SDK_INT to 29; setting it back after every
        // test keeps that value from reaching later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * For each digit in turn, clicks every keypad child whose text is that digit, so "1234" gives
     * four clicks, then advances the clock once for the whole code. Every keypad child must be a
     * Button or the cast throws, and a digit with no matching key is skipped silently.
     */
    void pin(PinLockScreen lock, String code) {
        ViewGroup keypad = lock.findViewById(R.id.pf_keypad);
        for (char digit : code.toCharArray()) {
            for (int i = 0; i < keypad.getChildCount(); i++) {
                Button key = (Button) keypad.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
            }
        }
        clock(1);
    }

    /**
     * Builds the activity that the private entry started, passing it the started intent:
     * PinLockScreen when the target class name ends with that name, and SecurityQuestion for any
     * other target. The intent is consumed here; if nothing was started it is null and this
     * throws.
     */
    Activity openPrivate() {
        clock(2);
        main.findViewById(R.id.private_container).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> screen = intent.getComponent().getClassName().endsWith("PinLockScreen") ? PinLockScreen.class : SecurityQuestion.class;
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** First entry: the security question, then a new PIN typed twice, then the private list. */
    VideoHistoryActivity firstEntry() {
        // No PIN exists yet, so the private entry opens the question; the cast fails if the lock
        // opens instead.
        SecurityQuestion question = (SecurityQuestion) openPrivate();
        type(question, R.id.question_etxt, "What was my first pet?");
        type(question, R.id.ans_etxt, "Rexie");
        tap(question.findViewById(R.id.done_btn));
        PinLockScreen lock = next(PinLockScreen.class);
        pin(lock, "1234");
        pin(lock, "1234");
        return next(VideoHistoryActivity.class);
    }

    /** Opens the row's menu and taps its item at the position. */
    void menuItem(View row, int position) {
        row.findViewById(R.id.item_menu_img).performClick();
        clock(1);
        // find gives null for a popup without a ListView, and getChildAt gives null for a position
        // with no child view. The tests pass 0 to restore and 1 to delete, matching the dialogs
        // they answer next.
        ListView items = find(shadowOf(app).getLatestPopupWindow().getContentView());
        items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position));
        clock(1);
    }

    /**
     * Searches depth-first, returning the view itself or its first ListView descendant, or null if
     * there is none.
     */
    static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Waits for exactly one item, then lays the list out so that the holder at position 0 exists
     * and can be returned.
     */
    View row(VideoHistoryActivity list) throws Exception {
        until(() -> list.adapter.getItemCount() == 1);
        RecyclerView view = list.findViewById(R.id.videos_rv);
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1920);
        return view.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aPinIsMadeOnFirstEntryAndOnlyTheRightOneOpensTheList() throws Exception {
        VideoHistoryActivity list = firstEntry();
        row(list);
        PinLockScreen lock = (PinLockScreen) openPrivate();
        // A wrong code starts no screen, and openPrivate already consumed its own start, so the
        // null shows that this code opened nothing.
        pin(lock, "0000");
        assertNull(shadowOf(app).getNextStartedActivity());
        pin(lock, "1234");
        row(next(VideoHistoryActivity.class));
    }

    @Test
    public void aPrivateRecordingPlaysAndRestoresWithItsOwnBytes() throws Exception {
        VideoHistoryActivity list = firstEntry();
        // The path comes from the plain file's hash, so it must be computed before that file is
        // deleted below.
        String copy = RecordingRoomDatabase.Companion.getDePath(app) + FileUtils.getFileHash(new File(call.getFilePath()));
        assertTrue(new File(copy).exists());
        // The plain file is gone; playing and restoring write it back from the vault copy.
        new File(call.getFilePath()).delete();
        clock(2);
        row(list).performClick();
        Intent play = until(() -> {
            // Each try takes one started activity off the queue and keeps it only if its request
            // code is 1122.
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
            return started != null && started.requestCode == 1122 ? started.intent : null;
        });
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("type_decrypt", play.getAction());
        assertArrayEquals(audio, Files.readAllBytes(new File(call.getFilePath()).toPath()));

        new File(call.getFilePath()).delete();
        // Restoring takes the recording off the list and rescans the recordings folder.
        String folder = PreferenceStore.getInstance(app).getString(app.getString(R.string.key_recordingpath));
        // The name is appended with no separator, so this file is inside the folder only if the
        // stored path ends with one.
        String other = recording("+15550003", folder + "other.amr").getFilePath();
        clock(2);
        menuItem(row(list), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dl_prv_yes_txt).performClick();
        // Restore is awaited until the plain file is back and the vault copy is gone.
        until(() -> new File(call.getFilePath()).exists() && !new File(copy).exists());
        assertArrayEquals(audio, Files.readAllBytes(new File(call.getFilePath()).toPath()));
        assertEquals(call.getId(), rows(new RecordingViewModel(app).loadRecordings(false), 1).get(0).getId());
        // The scanner got exactly the other file's path, and not the restored one.
        assertEquals(java.util.Collections.singleton(other), ShadowMediaScannerConnection.getSavedPaths());
    }

    @Test
    public void aRestoreWithoutItsVaultCopyLeavesTheRecordingAsItWas() throws Exception {
        VideoHistoryActivity list = firstEntry();
        // The list shows only rows whose copy exists, so the copy goes once the row is shown.
        View row = row(list);
        // The plain file still exists here, so its hash names the copy made when the recording
        // went private.
        new File(RecordingRoomDatabase.Companion.getDePath(app) + FileUtils.getFileHash(new File(call.getFilePath()))).delete();
        clock(2);
        menuItem(row, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dl_prv_yes_txt).performClick();
        clock(2);
        // The null check covers the time before the task exists. Only the task finishing shows
        // that the failed restore is over, since the file looks the same throughout.
        until(() -> list.decryptTask != null && list.decryptTask.getStatus() == AsyncTask.Status.FINISHED);
        assertArrayEquals(audio, Files.readAllBytes(new File(call.getFilePath()).toPath()));
    }

    /** Up to API 29 the vault's copies sit on shared storage, but not the keys that open them. */
    @Test
    public void upToApi29TheKeysStayInTheAppsOwnFolder() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Cleared so that nothing reached under SDK 35 during setUp is reused after SDK_INT
        // changes.
        SpDatabase.instance = null;
        SecurityQuestion question = Robolectric.buildActivity(SecurityQuestion.class).setup().get();
        type(question, R.id.question_etxt, "What was my first pet?");
        type(question, R.id.ans_etxt, "Rexie");
        tap(question.findViewById(R.id.done_btn));
        assertTrue(app.getDatabasePath("sp-data.db").exists());
        try (Stream<Path> shared = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
            // The prefix also matches the -wal, -shm and -journal files that SQLite names after
            // the database.
            assertFalse(shared.anyMatch(f -> f.getFileName().toString().startsWith("sp-data")));
        }
    }

    @Test
    public void deleteRemovesTheVaultCopyAndTheRow() throws Exception {
        VideoHistoryActivity list = firstEntry();
        String copy = RecordingRoomDatabase.Companion.getDePath(app) + FileUtils.getFileHash(new File(call.getFilePath()));
        clock(2);
        menuItem(row(list), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dl_del_yes_txt).performClick();
        // Deletion is awaited before the private list is checked for no rows.
        until(() -> !new File(copy).exists());
        rows(new RecordingViewModel(app).loadRecordings(true), 0);
    }

    @Test
    public void theRightAnswerToTheQuestionLetsAForgottenPinBeReplaced() throws Exception {
        firstEntry();
        PinLockScreen lock = (PinLockScreen) openPrivate();
        lock.findViewById(R.id.pf_left_button).performClick();
        SecurityQuestion question = next(SecurityQuestion.class);
        type(question, R.id.question_etxt, "What was my first pet?");
        type(question, R.id.ans_etxt, "Wrong");
        tap(question.findViewById(R.id.done_btn));
        // The wrong answer starts no screen; the earlier starts were already consumed by
        // openPrivate and next.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The question is stored trimmed; typed with spaces around it, it still matches.
        type(question, R.id.question_etxt, " What was my first pet? ");
        type(question, R.id.ans_etxt, "Rexie");
        tap(question.findViewById(R.id.done_btn));
        lock = next(PinLockScreen.class);
        // The new PIN is set and confirmed after the right answer, and it is the one the next
        // entry accepts.
        pin(lock, "5678");
        pin(lock, "5678");
        next(VideoHistoryActivity.class);
        lock = (PinLockScreen) openPrivate();
        pin(lock, "5678");
        next(VideoHistoryActivity.class);
    }

    @Test
    public void resetEmptiesTheVaultAndKeepsTheOtherRecordings() throws Exception {
        firstEntry();
        // A non-private recording that the reset must leave alone.
        Recording other = insert(recording("+15550002", app.getFilesDir() + "/rec/other.amr"));
        String copy = RecordingRoomDatabase.Companion.getDePath(app) + FileUtils.getFileHash(new File(call.getFilePath()));
        SecurityQuestion question = Robolectric.buildActivity(SecurityQuestion.class).setup().get();
        tap(question.findViewById(R.id.reset_txt));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // This text tells the delete-all confirmation apart, since the single delete uses the same
        // yes button.
        assertEquals(app.getString(R.string.delete_all_confirm), ((TextView) confirm.findViewById(R.id.dl_delete_txt)).getText().toString());
        tap(confirm.findViewById(R.id.dl_del_yes_txt));
        assertFalse(new File(copy).exists());
        rows(new RecordingViewModel(app).loadRecordings(true), 0);
        assertNull(SpDatabase.Companion.getDatabase(app).dao().findByHash("p_code"));
        // The database files are whole when they are opened again, as after a restart.
        Fresh.app();
        // Only the other recording is left among the non-private rows; the private one went with
        // the vault.
        assertEquals(other.getId(), rows(new RecordingViewModel(app).loadRecordings(false), 1).get(0).getId());
    }
}
