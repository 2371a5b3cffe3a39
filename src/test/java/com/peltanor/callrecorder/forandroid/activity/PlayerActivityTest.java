/*
 * Exercises the recording player: play and pause, an unreadable file, notes, deleting, sharing,
 * the ringtone editor and a number's history. setUp inserts three rows, two of them for +15550001,
 * registers five seconds of audio for call's file with Robolectric's media player, and starts
 * PlayerActivity with call under file_path. tap clears the tap guard, clicks, runs clock(1) and
 * returns the next started activity, which the editor and history tests build into activities of
 * their own. Checks against the database poll through until and rows rather than reading once.
 */
package com.peltanor.callrecorder.forandroid.activity;

import static com.peltanor.callrecorder.forandroid.Fresh.clock;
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
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.peltanor.callrecorder.forandroid.Fresh;
import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

import app.db.RecordingViewModel;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    Application app;
    /**
     * call and the unnamed third row share +15550001 while other has its own number; the history
     * test relies on that split.
     */
    Recording call, other;
    PlayerActivity player;

    @Before
    public void setUp() throws Exception {
        Fresh.app();
        app = RuntimeEnvironment.getApplication();
        other = insert(recording("+15550009", app.getFilesDir() + "/rec/other.amr"));
        call = insert(recording("+15550001", app.getFilesDir() + "/rec/call.amr"));
        insert(recording("+15550001", app.getFilesDir() + "/rec/again.amr"));
        // Robolectric's media player plays what it is told the file holds: five seconds of audio.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(new File(call.getFilePath()))), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The whole Recording, not a path string, travels under the file_path key.
        player = Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class).putExtra("file_path", call)).setup().get();
    }

    Intent tap(int id) {
        // clock(2) clears the tap guard before the click.
        clock(2);
        player.findViewById(id).performClick();
        clock(1);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theRecordingPlaysAndPauses() {
        // controls toggles: the first click starts playback and the second pauses it.
        player.findViewById(R.id.controls).performClick();
        assertTrue(player.audioPlayer.mediaPlayer.isPlaying());
        clock(2);
        // With 5000 ms of audio, the position after clock(2) must have passed the first second.
        assertTrue(player.audioPlayer.mediaPlayer.getCurrentPosition() >= 1000);
        player.findViewById(R.id.controls).performClick();
        assertFalse(player.audioPlayer.mediaPlayer.isPlaying());
    }

    @Test
    public void aRecordingThatCannotBeOpenedShowsButDoesNotPlay() {
        // The IOException is tied to other's data source before the activity is built, so it is
        // raised when the player sets that source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.fromFile(new File(other.getFilePath()))), new IOException("unreadable"));
        PlayerActivity broken = Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class).putExtra("file_path", other)).setup().get();
        broken.findViewById(R.id.controls).performClick();
        // The play icon staying visible shows the click did not start playback.
        assertEquals(View.VISIBLE, broken.findViewById(R.id.play_iv).getVisibility());
    }

    @Test
    public void aSavedNoteShowsHereAndInTheList() throws Exception {
        tap(R.id.edit_note_tv);
        ((EditText) player.editDialog.findViewById(R.id.dl_delete_txt)).setText("call back");
        // The yes button saves the typed text, and the player shows it at once.
        player.editDialog.findViewById(R.id.dl_del_yes_txt).performClick();
        assertEquals("call back", player.noteView.getText().toString());
        // Each poll loads rows expecting 3 and returns call's note once non-empty, null while it
        // has not arrived.
        assertEquals("call back", until(() -> {
            for (Recording row : rows(new RecordingViewModel(app).loadRecordings(false), 3)) {
                if (row.getId() == call.getId() && !row.getCallNote().isEmpty()) return row.getCallNote();
            }
            return null;
        }));
    }

    @Test
    public void deleteRemovesTheFileAndTheRow() throws Exception {
        tap(R.id.delete_tv);
        // Confirming deletes call's file and finishes the player.
        player.playerDialog.findViewById(R.id.dl_del_yes_txt).performClick();
        assertFalse(new File(call.getFilePath()).exists());
        assertTrue(player.isFinishing());
        // The expected count of 2 is the check; the returned rows are not used.
        rows(new RecordingViewModel(app).loadRecordings(false), 2);
    }

    @Test
    public void shareHandsAContentUriToTheChooser() {
        Intent chooser = tap(R.id.share_tv);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream must be a content URI under the app's provider authority, not a file URI.
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals("com.peltanor.callrecorder.forandroid.provider", shared.getAuthority());
    }

    @Test
    public void theEditorOpensTheRecordingAndSavesItAsRingtone() throws Exception {
        Intent edit = tap(R.id.fab_ringtone);
        // The intent from fab_ringtone is built into a fresh editor activity.
        RingdroidEditActivityX editor = Robolectric.buildActivity(RingdroidEditActivityX.class, edit).setup().get();
        // The test waits for the save button to become enabled before any click.
        until(() -> editor.saveButton.isEnabled());
        editor.playButton.performClick();
        clock(1);
        assertTrue(editor.editor.isStarted);
        editor.saveButton.performClick();
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        // The default ringtone must point into the media content space; the URI doubles as the
        // failure message.
        assertTrue(String.valueOf(ringtone), ringtone.toString().startsWith("content://media/"));
    }

    @Test
    public void contactHistoryListsOnlyThatNumbersRecordings() throws Exception {
        Intent history = tap(R.id.fab_history);
        ContactHistoryActivity activity = Robolectric.buildActivity(ContactHistoryActivity.class, history).setup().get();
        // Exactly two rows, and the loop checks each has call's number, so other's row never
        // appears.
        until(() -> activity.adapter.recordings.size() == 2);
        for (Recording row : activity.adapter.recordings) {
            assertEquals("+15550001", row.getContactNumber());
        }
    }
}
