package app.model;

import com.peltanor.callrecorder.forandroid.model.Contact;

public class ContactIndex {

    public int position;

    /**
     * Only the header count is kept as position; the contact is dropped.
     */
    public ContactIndex(int headerCount, Contact contact) {
        this.position = headerCount;
    }
}
