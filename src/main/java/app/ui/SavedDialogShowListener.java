/*
 * Shows the saved screen's delete dialog on click. Nothing happens when the dialog does not exist
 * yet or is already showing, so a repeated tap does not show it twice.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;

public class SavedDialogShowListener implements View.OnClickListener {


    public final SavedFragment savedFragment;

    public SavedDialogShowListener(SavedFragment savedFragment) {

        this.savedFragment = savedFragment;
    }

    @Override
    public void onClick(View v) {
        if (savedFragment.deleteDialog != null && !savedFragment.deleteDialog.isShowing()) {
            savedFragment.deleteDialog.show();
        }
    }
}
