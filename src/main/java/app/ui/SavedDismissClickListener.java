/*
 * Closes the saved screen's dialog on click by passing the held fragment to the static
 * SavedFragment.dismissDialog.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;

public class SavedDismissClickListener implements View.OnClickListener {

    /**
     * Passed as the argument to dismissDialog and never null-checked here.
     */
    public final SavedFragment savedFragment;

    public SavedDismissClickListener(SavedFragment savedFragment) {

        this.savedFragment = savedFragment;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses the dialog through SavedFragment.dismissDialog; no recording is removed
        // here.
        SavedFragment.dismissDialog(savedFragment);
    }
}
