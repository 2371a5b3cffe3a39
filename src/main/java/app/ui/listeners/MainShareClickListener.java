/*
 * On a tap that passes the click gate, sets the isOutside preference, toggles the drawer and opens
 * the system share chooser. The shared content is a fixed subject plus text describing the app
 * with its store link.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import app.media.PreferenceStore;

public final class MainShareClickListener implements View.OnClickListener {
        public final MainActivity activity;

        @Override
        public final void onClick(View v) {
            if (MainActivity.isClickAllowed()) {
                // The flag is written before startActivity, so it is already true when the chooser
                // opens.
                PreferenceStore.getInstance(this.activity).putBoolean("isOutside", true);
                this.activity.toggleDrawer();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Call Recorder - The Great App");
                intent.putExtra("android.intent.extra.TEXT", "Records all incoming and outgoing calls with this call recorder app. \n https://play.google.com/store/apps/details?id=com.peltanor.callrecorder.forandroid&hl=en");
                // createChooser always shows the app picker, titled "Share With", instead of going
                // straight to a default app.
                this.activity.startActivity(Intent.createChooser(intent, "Share With"));
            }
        }

        public MainShareClickListener(MainActivity mainActivity) {
            this.activity = mainActivity;
        }
    }
