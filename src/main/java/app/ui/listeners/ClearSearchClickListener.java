/*
 * Empties the search field of ContactHistoryActivity on click, so any text watcher on that field
 * then sees an empty query.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.ContactHistoryActivity;

public class ClearSearchClickListener implements View.OnClickListener {

    public final ContactHistoryActivity activity;

    public ClearSearchClickListener(ContactHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
    }
}
