/*
 * Calls ContactHistoryActivity.showPopup with the activity's sideBarIcon view on click. Clicks
 * that MainActivity.isClickAllowed() refuses do nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.ContactHistoryActivity;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;

public class ContactPopupClickListener implements View.OnClickListener {

    public final ContactHistoryActivity activity;

    public ContactPopupClickListener(ContactHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.isClickAllowed()) {
            activity.showPopup(activity.sideBarIcon);
        }
    }
}
