package app.ui.recordings;

import android.view.View;

import com.peltanor.callrecorder.forandroid.model.Contact;

import app.media.SubjectHolder;
import app.model.SelectedContact;

/**
 * Publishes a SelectedContact event with the bound position and contact. Returning true consumes
 * the press, so no click follows.
 */
public class ContactLongClickListener implements View.OnLongClickListener {
    public final Contact contact;
    public final int position;

    public ContactLongClickListener(ContactsAdapter contactsAdapter, int position, Contact contact) {
        this.position = position;
        this.contact = contact;
    }

    @Override
    public boolean onLongClick(View view) {
        SubjectHolder.getInstance().getSubject().onNext(new SelectedContact(position, contact));
        return true;
    }
}
