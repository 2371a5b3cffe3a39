/*
 * Toggles the main screen's drawer on each click by calling MainActivity.toggleDrawer.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;

public final class MainDrawerToggleClickListener implements View.OnClickListener {
    /**
     * The activity that owns the drawer, held for the listener's lifetime.
     */
    public final MainActivity activity;

    public MainDrawerToggleClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Toggles the drawer on every click, with no isClickAllowed check.
        this.activity.toggleDrawer();
    }
}
