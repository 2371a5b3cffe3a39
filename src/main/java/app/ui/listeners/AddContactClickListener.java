/*
 * Opens the system contacts screen for the recording in PlayerActivity. It asks that screen to
 * show or create a contact whose phone is a tel: URI built from the recording's contact name.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

import app.text.StringHelper;

public class AddContactClickListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public AddContactClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks that MainActivity.isClickAllowed() refuses do nothing.
        if (MainActivity.isClickAllowed()) {
            Intent intent = new Intent(
                    ContactsContract.Intents.SHOW_OR_CREATE_CONTACT,
                    Uri.parse(StringHelper.newBuilder("tel:").append(activity.recording.getContactName()).toString()));
            // The FORCE_CREATE extra is set to true, so the contacts screen is asked to create an
            // entry rather than only show one.
            intent.putExtra("com.android.contacts.action.FORCE_CREATE", true);
            activity.startActivity(intent);
        }
    }
}
