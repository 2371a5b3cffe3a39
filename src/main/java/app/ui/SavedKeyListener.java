/*
 * Key listener for a dialog on the saved screen. The back key is handed to
 * SavedFragment.dismissDialog and reported as handled, so default back handling does not run. Any
 * other key returns false and keeps its default behaviour.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;

public class SavedKeyListener implements DialogInterface.OnKeyListener {


    public final SavedFragment savedFragment;

    public SavedKeyListener(SavedFragment savedFragment) {

        this.savedFragment = savedFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SavedFragment.dismissDialog(savedFragment);
            return true;
        }
        return false;
    }
}
