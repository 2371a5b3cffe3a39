/*
 * Settings click handler that sets the "isOutside" preference to true and then opens the system
 * share chooser with a plain-text message about the app.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.media.PreferenceStore;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

public class ShareClickListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public ShareClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
         // When MainActivity.isClickAllowed returns false, nothing happens, and the preference is
         // not written either.
         if(MainActivity.isClickAllowed()) {
             PreferenceStore.getInstance(fragment).putBoolean("isOutside",true);
             Intent intent = new Intent(Intent.ACTION_SEND);
             intent.setType("text/plain");
             intent.putExtra(Intent.EXTRA_SUBJECT, "Call Recorder - The Great App");
             intent.putExtra(Intent.EXTRA_TEXT,
                     "Records all incoming and outgoing calls with this call recorder app. \n https://play.google.com/store/apps/details?id=com.peltanor.callrecorder.forandroid&hl=en");
             // createChooser makes the system show its app picker with the "Share With" title
             // instead of going straight to a default app.
             fragment.startActivity(Intent.createChooser(intent, "Share With"));
         }

    }
}
