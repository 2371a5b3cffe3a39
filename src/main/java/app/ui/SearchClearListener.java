/*
 * Clears the inbox fragment's search field on a click by setting its text to the empty string.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;

public class SearchClearListener implements View.OnClickListener {

    public final InboxFragment fragment;

    public SearchClearListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchEditText.setText("");
    }
}
