/*
 * A click listener for the saved screen whose clicks have no effect; it takes a SavedFragment like
 * its sibling listeners but keeps nothing.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;

public class SavedNoOpClickListener implements View.OnClickListener {
    /**
     * Clicks are consumed without action; the fragment argument is not kept.
     */
    public SavedNoOpClickListener(SavedFragment f) {
    }

    @Override
    public void onClick(View v) {
        //No operations...
    }
}
