/*
 * The close control of the main screen's remove-ads dialog, forwarding clicks to
 * MainActivity.dismissRemoveAdsDialog.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;

public final class MainRemoveAdsCloseClickListener implements View.OnClickListener {
        /**
         * Set once in the constructor below; it is the target of every click.
         */
        public final MainActivity activity;

        @Override
        public final void onClick(View v) {
            // Closes the remove-ads dialog; without an isClickAllowed check it always responds.
            this.activity.dismissRemoveAdsDialog();
        }

        public MainRemoveAdsCloseClickListener(MainActivity mainActivity) {
            this.activity = mainActivity;
        }
    }
