/*
 * Consumes item events from the saved recordings list and either opens the player or updates the
 * multi-selection. A SelectedRecording always turns selection mode on and toggles that item. A
 * ClickedRecording toggles only when selection mode is already on; otherwise it starts
 * PlayerActivity with the recording as the file_path extra. Both paths keep selectedCount in step
 * with the adapter and show it followed by the selected string. Events of any other type are
 * ignored.
 */
package app.ui;

import io.reactivex.functions.Consumer;

import timber.log.Timber;
import android.content.Intent;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;
import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import app.model.ClickedRecording;
import app.model.SelectedRecording;
import app.text.StringHelper;
import app.ui.recordings.RecordingsSectionAdapter;

public final class SavedItemSelectionCallback implements Consumer<Object> {


    public final SavedFragment savedFragment;

    public SavedItemSelectionCallback(SavedFragment savedFragment) {

        this.savedFragment = savedFragment;
    }

    @Override
    public final void accept(Object item) {
        if (item instanceof SelectedRecording) {
            SelectedRecording selected = (SelectedRecording) item;
            Timber.i(StringHelper.appendIntAndString(new StringBuilder(), selected.position, " position"));
            RecordingsSectionAdapter adapter = savedFragment.adapter;
            // Selection mode is switched on before toggling, so the first SelectedRecording starts
            // a selection from normal mode.
            if (!adapter.selectionMode) {
                adapter.setSelectionMode(true);
            }
            // A true result from toggleSelection counts as a newly selected item and false as a
            // removed one. The count never drops below 0; for example, a false result at 0 leaves
            // it at 0.
            if (savedFragment.adapter.toggleSelection(selected.position, selected.index)) {
                savedFragment.selectedCount++;
            } else if (savedFragment.selectedCount > 0) {
                savedFragment.selectedCount--;
            }
            savedFragment.selectedCountText.setText(savedFragment.selectedCount + " " + savedFragment.getString(R.string.selected));
        } else if (item instanceof ClickedRecording) {
            ClickedRecording clicked = (ClickedRecording) item;
            Timber.i(StringHelper.appendIntAndString(new StringBuilder(), clicked.position, " position"));
            RecordingsSectionAdapter adapter = savedFragment.adapter;
            if (!adapter.selectionMode) {
                // Outside selection mode a click opens the player
                if (MainActivity.isClickAllowed()) {
                    Recording recording = clicked.recording;
                    // The Recording object itself is placed in the extra, so putExtra accepts it
                    // only as a Parcelable or Serializable.
                    Intent intent = new Intent(savedFragment, PlayerActivity.class);
                    intent.putExtra("file_path", recording);
                    savedFragment.startActivity(intent);
                }
            } else {
                // Same counting rule as for SelectedRecording above.
                if (adapter.toggleSelection(clicked.position, clicked.index)) {
                    savedFragment.selectedCount++;
                } else if (savedFragment.selectedCount > 0) {
                    savedFragment.selectedCount--;
                }
                savedFragment.selectedCountText.setText(savedFragment.selectedCount + " " + savedFragment.getString(R.string.selected));
            }
        }
    }
}
