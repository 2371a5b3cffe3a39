/*
 * Records which adapter position was selected for a contact.
 */
package app.model;

import com.peltanor.callrecorder.forandroid.model.Contact;

public class SelectedContact {

    public int position;

    /**
     * Only the adapter position is kept; the contact is dropped.
     */
    public SelectedContact(int position, Contact contact) {
        this.position = position;
    }
}
