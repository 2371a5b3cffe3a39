/*
 * Shows the storage screen's reset dialog when its preference is clicked, unless the dialog is
 * null or already showing. The click is always reported as handled.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.preference.Preference;

import com.peltanor.callrecorder.forandroid.activity.StorageActivity;

public final class StoragePreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final StorageActivity activity;

    public StoragePreferenceClickListener(StorageActivity storageActivity) {
        this.activity = storageActivity;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        Dialog dialog = activity.resetDialog;
        if (dialog != null && !dialog.isShowing()) {
            activity.resetDialog.show();
        }
        // Returning true marks the click as consumed, even when no dialog was shown.
        return true;
    }
}
