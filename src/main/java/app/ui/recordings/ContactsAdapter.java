/*
 * Displays a list of contacts as rows and tracks a multi-selection through each Contact's own
 * selected flag together with the adapter-wide selectionMode. Binding fills the name and number,
 * paints the selection background and attaches listeners that publish tap and long-press events
 * through the shared SubjectHolder subject. The adapter does not react to those events itself; the
 * subscriber is expected to call toggleSelection or the bulk methods. Every method that sets
 * selectionMode also calls the optional selectionListener and redraws the list.
 */
package app.ui.recordings;

import timber.log.Timber;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.model.Contact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter {
    public boolean selectionMode;
    public OnSelectionChangedListener selectionListener;
    public List<Contact> contacts = new ArrayList<>();
    public boolean selectionChanged = false;

    /**
     * The context argument is not kept, and the given list is used as is rather than copied into
     * the initial empty list.
     */
    public ContactsAdapter(List<Contact> list, Context context) {
        contacts = list;
        selectionChanged = false;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The row layout is shared with recording rows, so the icons and duration that only
        // recordings use are hidden here on each bind.
        ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
        Contact contact = contacts.get(position);
        contactViewHolder.recTimeIcon.setVisibility(View.GONE);
        contactViewHolder.typeIcon.setVisibility(View.GONE);
        contactViewHolder.durationView.setVisibility(View.GONE);
        contactViewHolder.infoIcon.setVisibility(View.GONE);
        contactViewHolder.nameView.setText(contact.getName());
        contactViewHolder.recordedView.setText(contact.getNumber());
        // Both listeners capture the position at bind time, so the events carry the position this
        // row had when it was last bound.
        contactViewHolder.container.setOnClickListener(new ContactClickListener(this, position, contact));
        contactViewHolder.container.setOnLongClickListener(new ContactLongClickListener(this, position, contact));
        if (contact.isSelected()) {
            contactViewHolder.container.setBackground(contactViewHolder.itemView.getResources().getDrawable(R.drawable.item_selection_rect));
        } else {
            contactViewHolder.container.setBackground(contactViewHolder.itemView.getResources().getDrawable(R.drawable.edittext_bg));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_addressbook_person, viewGroup, false));
    }

    /**
     * Returns a new list in list order; it is empty when contacts is null or empty.
     */
    public ArrayList<Contact> getSelectedContacts() {
        ArrayList<Contact> selectedContacts = new ArrayList<>();
        if (contacts != null && !contacts.isEmpty()) {
            for (Contact contact : contacts) {
                if (contact.isSelected()) {
                    selectedContacts.add(contact);
                }
            }
        }
        return selectedContacts;
    }

    /**
     * Only contacts not yet selected are changed, so true selects every contact while false leaves
     * already selected contacts selected and only turns selection mode off.
     */
    public void setAllSelected(boolean selected) {
        Iterator<Contact> it = contacts.iterator();
        while (it.hasNext()) {
            Contact next = it.next();
            if (!next.isSelected()) {
                next.setSelected(selected);
            }
        }
        selectionMode = selected;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selected);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the flag on every contact of the new list before showing it, then leaves selection
     * mode and redraws.
     */
    public void setContacts(ArrayList<Contact> newContacts) {
        contacts = newContacts;
        Iterator<Contact> it = newContacts.iterator();
        while (it.hasNext()) {
            it.next().setSelected(false);
        }
        setSelectionMode(false);
    }

    /**
     * The listener is called even when the mode does not change.
     */
    public void setSelectionMode(boolean selected) {
        selectionMode = selected;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selected);
        }
        notifyDataSetChanged();
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean selectionMode);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView typeIcon;
        public TextView recordedView;
        public ImageView recTimeIcon;
        public TextView durationView;
        public ImageView infoIcon;
        public RelativeLayout container;

        public ContactViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.personNameTextView);
            typeIcon = view.findViewById(R.id.call_type_iv);
            recordedView = view.findViewById(R.id.recordedTextView);
            recTimeIcon = view.findViewById(R.id.rec_time_iv);
            durationView = view.findViewById(R.id.durationTextView);
            infoIcon = view.findViewById(R.id.info_iv);
            container = view.findViewById(R.id.relative_top);
        }
    }

    /**
     * position is the adapter position. Returns true when the contact became selected and false when it
     * was deselected. Selection mode ends once no contact is selected.
     */
    public boolean toggleSelection(int position) {
        // The flag is read before it is flipped, so selectionChanged is true exactly when this
        // call selects the contact.
        Timber.d(!contacts.get(position).isSelected() + " check");
        if (!contacts.get(position).isSelected()) {
            selectionChanged = true;
        } else {
            selectionChanged = false;
        }
        contacts.get(position).setSelected(!contacts.get(position).isSelected());
        Iterator<Contact> it = contacts.iterator();
        boolean hasSelection = false;
        // Stops at the first selected contact; hasSelection stays false only when no contact is
        // selected.
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (it.next().isSelected()) {
                hasSelection = true;
                break;
            }
        }
        // Example with two unselected contacts: toggleSelection(0) selects contact 0, enters
        // selection mode and returns true; calling it again deselects it, finds no selection,
        // leaves selection mode and returns false.
        if (!hasSelection) {
            setSelectionMode(false);
        } else {
            if (!selectionMode) {
                setSelectionMode(true);
            }
            // Redraws only this row; a mode change above has already redrawn the whole list.
            notifyItemRangeChanged(position, 1);
        }
        return selectionChanged;
    }

    /**
     * Only contacts already selected are changed, so false clears every selection while true
     * leaves the flags as they are and just sets the mode.
     */
    public void applySelection(boolean selected) {
        for (Contact next : contacts) {
            if (next.isSelected()) {
                next.setSelected(selected);
            }
        }
        selectionMode = selected;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selected);
        }
        notifyDataSetChanged();
    }
}
