/*
 * On a tap that passes the click gate, dials the contact number of the recording open in the
 * player. The number is read from the activity when the tap happens.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

import app.ui.base.AppUtilsKt;

public final class PlayerCallClickListener implements View.OnClickListener {
        public final PlayerActivity activity;

        @Override
        public final void onClick(View v) {
            if (MainActivity.isClickAllowed()) {
                AppUtilsKt.dialNumber(this.activity, this.activity.recording.getContactNumber());
            }
        }

        public PlayerCallClickListener(PlayerActivity playerActivity) {
            this.activity = playerActivity;
        }
    }
