/*
 * Click handler that forwards a tap to the saved-recordings fragment's onBackPressed, using the
 * fragment it was built with.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;

public class SavedBackClickListener implements View.OnClickListener {
    public final SavedFragment fragment;

    public SavedBackClickListener(SavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBackPressed();
    }
}
