/*
 * Mirrors the floating action menu's open state onto PlayerActivity.fabMenu. Opening makes it
 * visible; closing sets it GONE, so it also gives up its layout space.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;
import com.github.clans.fab.FloatingActionMenu;

public class FloatingMenuToggleListener implements FloatingActionMenu.OnMenuToggleListener {

    public final PlayerActivity activity;

    public FloatingMenuToggleListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuToggle(boolean opened) {
        if (opened) {
            activity.fabMenu.setVisibility(View.VISIBLE);
        } else {
            activity.fabMenu.setVisibility(View.GONE);
        }
    }
}
