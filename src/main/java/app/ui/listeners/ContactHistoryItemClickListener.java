/*
 * Receives the contact history adapter's item events as plain Objects and tells them apart by
 * type. A SelectedRecording always enters selection mode and toggles its row. A ClickedRecording
 * toggles its row only while selection mode is on; otherwise it opens PlayerActivity. After any
 * toggle, the activity's selectedCount is adjusted and its label rewritten.
 */
package app.ui.listeners;

import android.content.Intent;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.ContactHistoryActivity;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

import app.model.ClickedRecording;
import app.model.SelectedRecording;
import io.reactivex.functions.Consumer;

/**
 * List events of the contact history, as SelectionListener handles them for the inbox: a long press
 * selects, a tap opens the player or, in selection mode, toggles the row.
 */
public final class ContactHistoryItemClickListener implements Consumer<Object> {
    public final ContactHistoryActivity activity;

    public ContactHistoryItemClickListener(ContactHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object item) {
        // Filled by whichever branch matches and read by the shared toggle code below.
        int position;
        int section;
        if (item instanceof SelectedRecording) {
            // Turning selection mode on before the toggle means the first long press both enters
            // the mode and selects the row.
            if (!activity.adapter.selectionMode) {
                activity.adapter.setSelectionMode(true);
            }
            position = ((SelectedRecording) item).position;
            section = ((SelectedRecording) item).index;
        } else if (item instanceof ClickedRecording) {
            ClickedRecording clicked = (ClickedRecording) item;
            if (!activity.adapter.selectionMode) {
                if (MainActivity.isClickAllowed()) {
                    activity.startActivity(new Intent(activity, PlayerActivity.class).putExtra("file_path", clicked.recording));
                }
                // Returning here skips the count update, since nothing was toggled.
                return;
            }
            position = clicked.position;
            section = clicked.index;
        } else {
            // Any other event type is ignored.
            return;
        }
        // toggleSelection returns true when the row became selected. The count never drops below
        // zero: with selectedCount 0, a deselect leaves it at 0.
        if (activity.adapter.toggleSelection(position, section)) {
            activity.selectedCount++;
        } else if (activity.selectedCount > 0) {
            activity.selectedCount--;
        }
        // For example, a count of 3 shows as 3, a space, then the selected string.
        activity.selectedCountText.setText(activity.selectedCount + " " + activity.getString(R.string.selected));
    }
}
