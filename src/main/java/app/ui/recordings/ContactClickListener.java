package app.ui.recordings;

import android.view.View;

import com.peltanor.callrecorder.forandroid.model.Contact;

import app.media.SubjectHolder;
import app.model.ClickedContact;

/**
 * Publishes a ClickedContact event with the bound list position and contact. The adapter argument is
 * not kept.
 */
public class ContactClickListener implements View.OnClickListener {
    public final int position;
    public final Contact contact;

    public ContactClickListener(ContactsAdapter contactsAdapter, int position, Contact contact) {
        this.position = position;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        SubjectHolder.getInstance().getSubject().onNext(new ClickedContact(position, contact));
    }
}
