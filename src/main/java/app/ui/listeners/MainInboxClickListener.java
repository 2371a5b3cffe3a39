/*
 * Click handler that starts an activity for the InboxFragment class from the main screen; the main
 * screen is not finished, so it stays on the back stack.
 */
package app.ui.listeners;

import android.content.Intent;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;

public final class MainInboxClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public MainInboxClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.startActivity(new Intent(activity, InboxFragment.class));
    }
}
