/*
 * Flips PlayerActivity.overlay between VISIBLE and INVISIBLE on each click.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

public class ToggleVisibilityClickListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public ToggleVisibilityClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only INVISIBLE counts as hidden: any other state, including GONE, counts as shown, so a
        // GONE overlay becomes INVISIBLE.
        if (activity.overlay.getVisibility() == View.INVISIBLE) {
            activity.overlay.setVisibility(View.VISIBLE);
        } else {
            activity.overlay.setVisibility(View.INVISIBLE);
        }
    }
}
