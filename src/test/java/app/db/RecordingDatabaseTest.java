/*
 * Tests the recordings database through RecordingViewModel and its repository, and the vault
 * database through SecretDao. Fresh.app() in setUp drops the database singletons, so the first
 * access in each test builds a new instance for this Application. Rows go in through Fresh.insert
 * and are changed by the Update and Delete runnables, each run to completion on the database
 * executor. Reads wait on LiveData with Fresh.rows and Fresh.until, because Room delivers results
 * on other threads.
 */
package app.db;

import static com.peltanor.callrecorder.forandroid.Fresh.recording;
import static com.peltanor.callrecorder.forandroid.Fresh.rows;
import static com.peltanor.callrecorder.forandroid.Fresh.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.peltanor.callrecorder.forandroid.Fresh;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;
import com.zenrezo.pflockscreen.db.SpDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import lock.db.SecretDao;
import lock.db.SecretEntry;

@RunWith(RobolectricTestRunner.class)
public class RecordingDatabaseTest {
    Application app;
    RecordingViewModel model;

    @Before
    public void setUp() {
        Fresh.app();
        app = RuntimeEnvironment.getApplication();
        model = new RecordingViewModel(app);
    }

    /**
     * Returns the id the database gave the row; Fresh.insert waits for the app's insert callback
     * before returning.
     */
    int insert(Recording recording) throws Exception {
        return Fresh.insert(recording).getId();
    }

    /**
     * Blocks on get() so the write has finished before the next assertion; an exception thrown by
     * the work is rethrown wrapped in an ExecutionException.
     */
    void run(Runnable work) throws Exception {
        RecordingRoomDatabase.executor.submit(work).get();
    }

    @Test
    public void anInsertedRecordingShowsInItsListAndEachUpdateAndDeleteChangesIt() throws Exception {
        int id = insert(recording("+15550001", app.getFilesDir() + "/a.m4a"));
        insert(recording("+15550002", app.getFilesDir() + "/b.m4a"));
        // loadRecordings(false) is the list without private rows; the test expects the first
        // inserted recording at index 0.
        Recording row = rows(model.loadRecordings(false), 2).get(0);
        assertEquals(id, row.getId());
        assertEquals("+15550001", row.getContactNumber());

        run(new UpdateNoteRunnable(model.repository, "call back", id));
        run(new UpdateSavedRunnable(model.repository, true, id));
        // The saved flag reaches the LiveData asynchronously, so this polls until the first row
        // shows it and then checks the note on that same row.
        row = until(() -> model.recordings.getValue().get(0).isSaved() ? model.recordings.getValue().get(0) : null);
        assertEquals("call back", row.getCallNote());

        // Marking the row private takes it out of the normal list, leaving only the second
        // recording, and puts it in the list from loadRecordings(true).
        run(new UpdatePrivateRunnable(model.repository, true, id));
        assertEquals("+15550002", rows(model.recordings, 1).get(0).getContactNumber());
        assertEquals(id, rows(model.loadRecordings(true), 1).get(0).getId());

        // From here on the test relies on model.recordings following the most recent
        // loadRecordings call, first the private list and then the normal one.
        run(new DeletePrivateRunnable(model.repository));
        rows(model.recordings, 0);
        model.repository.deleteRecording(rows(model.loadRecordings(false), 1).get(0).getId());
        rows(model.recordings, 0);
    }

    @Test
    public void theVaultDatabaseKeepsARowByItsKey() {
        // Before the insert the key finds nothing; afterwards findByHash returns the stored value.
        SecretDao dao = SpDatabase.Companion.getDatabase(app).dao();
        assertNull(dao.findByHash("p_code"));
        dao.insert(new SecretEntry("p_code", "1234", false));
        assertEquals("1234", dao.findByHash("p_code").value);
    }
}
