/*
 * Opens CallBlockerActivity from the main screen on click.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.CallBlockerActivity;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;

/**
 * The call-blocker tile of the main screen: opens the call blocker.
 */
public final class MainCallBlockerClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainCallBlockerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The launch is gated by the static isClickAllowed check; a rejected click starts nothing
        // and gives no feedback.
        if (MainActivity.isClickAllowed()) {
            activity.startActivity(new Intent(activity, CallBlockerActivity.class));
        }
    }
}
