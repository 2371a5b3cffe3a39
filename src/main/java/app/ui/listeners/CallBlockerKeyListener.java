/*
 * Lets the back key close the call-blocker dialog through the activity's dismissDialog and
 * consumes that key. Every other key is passed on.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.peltanor.callrecorder.forandroid.activity.CallBlockerActivity;

public class CallBlockerKeyListener implements DialogInterface.OnKeyListener {

        public final CallBlockerActivity activity;

        public CallBlockerKeyListener(CallBlockerActivity callBlockerActivity) {
            activity = callBlockerActivity;
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                CallBlockerActivity.dismissDialog(activity);
                // Returning true marks back as handled, so the dialog's default back handling does
                // not run as well.
                return true;
            }
            return false;
        }
    }
