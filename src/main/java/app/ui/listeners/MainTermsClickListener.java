/*
 * Opens the terms_link string resource in a custom tab through the activity. Unlike the rate and
 * share listeners, it has no click gate.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;

public final class MainTermsClickListener implements View.OnClickListener {
        public final MainActivity activity;

        @Override
        public final void onClick(View v) {
            activity.openUrlInCustomTab(this.activity, this.activity.getString(R.string.terms_link));
        }

        public MainTermsClickListener(MainActivity mainActivity) {
            this.activity = mainActivity;
        }
    }
