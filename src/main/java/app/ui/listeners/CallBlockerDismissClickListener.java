/*
 * Gives the call blocker screen a click handler that closes its dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.CallBlockerActivity;

public class CallBlockerDismissClickListener implements View.OnClickListener {

        /**
         * The activity whose dialog is closed; it is passed to the static
         * CallBlockerActivity.dismissDialog rather than called directly.
         */
        public final CallBlockerActivity activity;

        public CallBlockerDismissClickListener(CallBlockerActivity callBlockerActivity) {
            activity = callBlockerActivity;
        }

        @Override
        public void onClick(View v) {
            // Click handler that only closes the call blocker dialog through the activity's static
            // helper.
            CallBlockerActivity.dismissDialog(activity);
        }
    }
