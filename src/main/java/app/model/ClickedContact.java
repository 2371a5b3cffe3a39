/*
 * Records which adapter position was clicked for a contact.
 */
package app.model;

import com.peltanor.callrecorder.forandroid.model.Contact;

public class ClickedContact {

    public int position;

    /**
     * Only the adapter position is kept; the contact is dropped.
     */
    public ClickedContact(int position, Contact contact) {
        this.position = position;
    }
}
