/*
 * Rx consumer for inbox item events. A SelectedRecording puts the adapter into selection mode and
 * toggles that item. A ClickedRecording opens the player outside selection mode and toggles the
 * item inside it. Both toggle paths keep fragment.selectedCount in step with the result of
 * toggleSelection and refresh the label. Items of any other type are ignored.
 */
package app.ui;

import io.reactivex.functions.Consumer;

import timber.log.Timber;
import android.content.Intent;

import app.model.ClickedRecording;
import app.model.SelectedRecording;
import app.ui.recordings.RecordingsSectionAdapter;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;
import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;
import com.welsavel.privatevideo.downloaderx.models.Recording;

public final class SelectionListener implements Consumer<Object> {

    public final InboxFragment fragment;

    public SelectionListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object item) {
        if (item instanceof SelectedRecording) {
            SelectedRecording selected = (SelectedRecording) item;
            Timber.i(selected.position + " position");
            RecordingsSectionAdapter adapter = fragment.adapter;
            // A selection event always enters selection mode first, so the toggle below happens
            // within it.
            if (!adapter.selectionMode) {
                adapter.setSelectionMode(true);
            }
            // A true result is counted as a new selection and a false result as a deselection; the
            // count is never lowered below zero, so a false result at 0 leaves it at 0.
            if (fragment.adapter.toggleSelection(selected.position, selected.index)) {
                fragment.selectedCount++;
            } else if (fragment.selectedCount > 0) {
                fragment.selectedCount--;
            }
            // With a count of 3, the label reads "3" followed by the selected string resource.
            fragment.selectedCountText.setText(fragment.selectedCount + " " + fragment.getString(R.string.selected));
        } else if (item instanceof ClickedRecording) {
            ClickedRecording clicked = (ClickedRecording) item;
            Timber.i(clicked.position + " position");
            RecordingsSectionAdapter adapter = fragment.adapter;
            if (!adapter.selectionMode) {
                // Outside selection mode a click opens the player
                if (MainActivity.isClickAllowed()) {
                    Recording recording = clicked.recording;
                    Timber.tag("testing--").d(recording.getId() + " id");
                    Intent intent = new Intent(fragment, PlayerActivity.class);
                    // The whole Recording is stored under the "file_path" key, so it must be a
                    // Parcelable or Serializable type for putExtra to accept it.
                    intent.putExtra("file_path", recording);
                    fragment.startActivity(intent);
                }
            } else {
                // Same counting rule as in the selection branch above.
                if (adapter.toggleSelection(clicked.position, clicked.index)) {
                    fragment.selectedCount++;
                } else if (fragment.selectedCount > 0) {
                    fragment.selectedCount--;
                }
                fragment.selectedCountText.setText(fragment.selectedCount + " " + fragment.getString(R.string.selected));
            }
        }
    }

}
