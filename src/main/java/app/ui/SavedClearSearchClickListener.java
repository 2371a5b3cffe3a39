/*
 * Clears the saved screen's search box on click by setting the fragment's search text to an empty
 * string.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;

public class SavedClearSearchClickListener implements View.OnClickListener {
    /**
     * The fragment whose searchEditText is cleared, held for the listener's lifetime.
     */
    public final SavedFragment fragment;

    public SavedClearSearchClickListener(SavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Empty text reaches any attached TextWatcher as an empty query.
        fragment.searchEditText.setText("");
    }
}
