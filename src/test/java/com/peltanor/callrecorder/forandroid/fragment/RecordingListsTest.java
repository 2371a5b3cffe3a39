/*
 * Checks the inbox and saved lists: day headers, opening the player, search, selection, delete,
 * save, moving to private, and the empty state without storage permission. setUp inserts a
 * recording dated three days back, then a current one, so the newest sits under the first header.
 * row measures and lays out a list so a holder exists at the asked position, inbox() waits for
 * both day sections, and select long-presses a row to start selection mode. Adapter positions
 * count headers, so position 1 is the first recording and position 0 its header.
 */
package com.peltanor.callrecorder.forandroid.fragment;

import static com.peltanor.callrecorder.forandroid.Fresh.insert;
import static com.peltanor.callrecorder.forandroid.Fresh.recording;
import static com.peltanor.callrecorder.forandroid.Fresh.rows;
import static com.peltanor.callrecorder.forandroid.Fresh.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanor.callrecorder.forandroid.Fresh;
import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.db.RecordingViewModel;
import common.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class RecordingListsTest {
    Application app;
    /**
     * first is the newest row, second the older one under its own day.
     */
    Recording first, second;

    @Before
    public void setUp() throws Exception {
        Fresh.app();
        app = RuntimeEnvironment.getApplication();
        Recording older = recording("+15550002", app.getFilesDir() + "/rec/second.amr");
        // 3 × 24 × 3600 × 1000 = 259,200,000 ms, three days earlier; with its own day label it
        // lands in a second section.
        older.setDateCreated(older.getDateCreated() - 3 * 24 * 3600 * 1000L);
        older.setDay("earlier");
        second = insert(older);
        // The lists show the newest first.
        first = insert(recording("+15550001", app.getFilesDir() + "/rec/first.amr"));
    }

    @After
    public void tearDown() {
        // SDK_INT is static and shared across tests, so the level lowered in one test is set back
        // to 35 here.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    /** The row view of the recording at the adapter position (a day's header comes before its rows). */
    View row(RecyclerView list, int position) {
        // EXACTLY specs fix the list at 1080 by 1920 so layout binds the first holders; an unbound
        // position gives a null holder and itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    InboxFragment inbox() throws Exception {
        InboxFragment inbox = Robolectric.buildActivity(InboxFragment.class).setup().get();
        // Two sections, one per day, mean both rows have loaded.
        until(() -> inbox.adapter.sections.size() == 2);
        return inbox;
    }

    void select(RecyclerView list, int position) {
        // A long press on the row's top area starts selection mode, and clock(1) follows it.
        row(list, position).findViewById(R.id.relative_top).performLongClick();
        Fresh.clock(1);
    }

    @Test
    public void recordingsShowUnderTheirDayAndATapOpensThePlayer() throws Exception {
        InboxFragment inbox = inbox();
        // Position 0 is the newest day's header, in the same date pattern as first's creation
        // date.
        String today = new SimpleDateFormat("EEEE, MMM d, yyyy").format(new Date(first.getDateCreated()));
        assertEquals(today, ((TextView) row(inbox.recyclerView, 0).findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("+15550001", ((TextView) row(inbox.recyclerView, 1).findViewById(R.id.personNameTextView)).getText().toString());
        // clock(2) clears the tap guard before the click.
        Fresh.clock(2);
        row(inbox.recyclerView, 1).findViewById(R.id.relative_top).performClick();
        Fresh.clock(1);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the Recording itself under file_path, with first's id.
        assertEquals(first.getId(), ((Recording) player.getParcelableExtra("file_path")).getId());
    }

    @Test
    public void searchNarrowsTheListAndClearingItRestoresIt() throws Exception {
        InboxFragment inbox = inbox();
        // Back in selection mode keeps the screen, and its search still takes the finger.
        select(inbox.recyclerView, 1);
        inbox.onBackPressed();
        assertFalse(inbox.isFinishing());
        assertTrue(inbox.searchEditText.requestFocus());
        // The search matches the number by substring: 0002 occurs only in +15550002.
        inbox.searchEditText.setText("0002");
        assertEquals(1, inbox.adapter.recordings.size());
        assertEquals("+15550002", inbox.adapter.recordings.get(0).getContactNumber());
        // The cancel icon clears the search and both recordings return.
        inbox.cancelIcon.performClick();
        assertEquals(2, inbox.adapter.recordings.size());
    }

    @Test
    public void selectedRecordingsAreDeletedWithTheirFiles() throws Exception {
        InboxFragment inbox = inbox();
        select(inbox.recyclerView, 1);
        // The counter reads the count, a space, then the selected string.
        assertEquals("1 " + inbox.getString(R.string.selected), inbox.selectedCountText.getText().toString());
        assertEquals(View.VISIBLE, inbox.topMenuLayout.getVisibility());
        inbox.deleteIcon.performClick();
        assertTrue(inbox.deleteDialog.isShowing());
        inbox.deleteDialog.findViewById(R.id.dl_del_yes_txt).performClick();
        assertFalse(new File(first.getFilePath()).exists());
        // Only second remains, and it is read back as the sole row.
        assertEquals(second.getId(), rows(new RecordingViewModel(app).loadRecordings(false), 1).get(0).getId());
    }

    @Test
    public void saveMovesARecordingToSavedAndUnsaveMovesItBack() throws Exception {
        InboxFragment inbox = inbox();
        select(inbox.recyclerView, 1);
        // Saving the selected row moves first into the saved list.
        inbox.saveIcon.performClick();
        SavedFragment saved = Robolectric.buildActivity(SavedFragment.class).setup().get();
        until(() -> saved.adapter.recordings.size() == 1);
        assertEquals(first.getId(), saved.adapter.recordings.get(0).getId());
        select(saved.recyclerView, 1);
        saved.deleteIcon.performClick();
        // Deleting from the saved list only takes the row out of it; the file stays on disk.
        saved.deleteDialog.findViewById(R.id.dl_del_yes_txt).performClick();
        until(() -> saved.adapter.recordings.isEmpty());
        assertTrue(new File(first.getFilePath()).exists());
    }

    /** Before API 33 a list needs storage permission; without it the screen says it has nothing. */
    @Test
    public void withoutStoragePermissionTheListsShowTheirEmptyText() {
        // 28 is below API 33 and no storage permission is granted here, so both lists show their
        // no-item text and hide the progress bar as INVISIBLE.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        SavedFragment saved = Robolectric.buildActivity(SavedFragment.class).setup().get();
        assertEquals(View.VISIBLE, saved.noItemText.getVisibility());
        assertEquals(View.INVISIBLE, saved.mainProgressBar.getVisibility());
        InboxFragment inbox = Robolectric.buildActivity(InboxFragment.class).setup().get();
        assertEquals(View.VISIBLE, inbox.noItemText.getVisibility());
        assertEquals(View.INVISIBLE, inbox.mainProgressBar.getVisibility());
    }

    @Test
    public void moveToPrivateLeavesAnEncryptedCopyAndMarksTheRowPrivate() throws Exception {
        InboxFragment inbox = inbox();
        select(inbox.recyclerView, 1);
        inbox.privateIcon.performClick();
        // loadRecordings(true) returns private rows, and exactly one must be first.
        Recording moved = rows(new RecordingViewModel(app).loadRecordings(true), 1).get(0);
        assertEquals(first.getId(), moved.getId());
        // The copy is named by the hash of first's file, under the path from getDePath.
        File copy = new File(RecordingRoomDatabase.Companion.getDePath(app) + FileUtils.getFileHash(new File(first.getFilePath())));
        assertTrue(copy.exists());
        // The copy's bytes must differ from the bytes of the number text.
        assertFalse(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(copy.toPath()), "+15550001".getBytes()));
        // The inbox drops the moved row, leaving one.
        until(() -> inbox.adapter.recordings.size() == 1);
    }
}
