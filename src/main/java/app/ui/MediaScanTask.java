/*
 * Runnable that InboxFragmentHolder posts to the UI thread when a recording is saved; it changes
 * the fragment's lists and adapter directly and hands only the database write to
 * RecordingRoomDatabase.executor.
 */
package app.ui;

import timber.log.Timber;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.db.RecordingRepository;
import app.db.UpdatePrivateRunnable;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;

import java.io.File;

/**
 * Rescans the recording's file, marks it private in the database, then drops it from the inbox
 * lists.
 */
public final class MediaScanTask implements Runnable{
    public final InboxFragmentHolder holder;
    public final Recording recording;

    public MediaScanTask(InboxFragmentHolder holder, Recording recording) {
        this.holder = holder;
        this.recording = recording;
    }

    @Override
    public final void run() {
        Timber.tag("testing--").d(recording.getId() + " id");
        Context context = holder.fragment;
        File file = new File(recording.getFilePath());
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Uri.fromFile builds a file URI for the scanner broadcast; any exception from
            // building or sending it is swallowed, so the database and list updates below still
            // run.
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }
        RecordingRepository repository = holder.fragment.recordingViewModel.repository;
        // The update runs on the database executor, not on this thread; true is the private flag
        // written for this recording's id.
        RecordingRoomDatabase.executor.execute(new UpdatePrivateRunnable(repository, true, recording.getId()));
        // Both the full list and the search copy lose the entry, so they stay consistent;
        // List.remove finds it through Recording's equals.
        holder.fragment.recordings.remove(recording);
        holder.fragment.searchResults.remove(recording);
        InboxFragment fragment = holder.fragment;
        // The adapter is refreshed from recordings, not from searchResults.
        fragment.adapter.setRecordings(fragment.recordings);
    }

}
