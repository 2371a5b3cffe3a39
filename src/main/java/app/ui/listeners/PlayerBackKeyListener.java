/*
 * Closes the player's edit dialog through closeEditDialog when back reaches it, and consumes that
 * key. This is needed because that dialog is built non-cancelable, so back would otherwise not
 * close it. Every other key returns false.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

public class PlayerBackKeyListener implements DialogInterface.OnKeyListener {

        public final PlayerActivity activity;

        public PlayerBackKeyListener(PlayerActivity playerActivity) {
            activity = playerActivity;
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                PlayerActivity.closeEditDialog(activity);

                return true;
            }
            return false;
        }
    }
