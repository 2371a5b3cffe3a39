/*
 * Sends a back-button tap through the activity's normal back handling, but only when the shared
 * click gate allows it.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

public final class PlayerBackClickListener implements View.OnClickListener {
        public final PlayerActivity activity;

        @Override
        public final void onClick(View v) {
            if (MainActivity.isClickAllowed()) {
                this.activity.onBackPressed();
            }
        }

        public PlayerBackClickListener(PlayerActivity playerActivity) {
            this.activity = playerActivity;
        }
    }
