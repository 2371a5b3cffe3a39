/*
 * Displays call recordings in a sticky-header list, grouped into sections of consecutive
 * recordings from the same day, each with a date header and no footer. setRecordings is the entry
 * point: it stores the flat list, builds the Section objects from it and clears any selection.
 * Sections drive item counts and binding, while the flat list drives selection queries and bulk
 * changes; both hold the same Recording objects, so a flag changed through one is seen through the
 * other. Taps and long presses publish events with the item and section index through the shared
 * subject, and toggleSelection keeps selectionMode in step with the flags.
 */
package app.ui.recordings;

import timber.log.Timber;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import org.zakariya.stickyheaders.SectioningAdapter;

import app.media.DismissClickListener;
import app.media.SubjectHolder;
import app.model.ClickedRecording;
import app.model.SelectedRecording;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RecordingsSectionAdapter extends SectioningAdapter {
    public Context context;
    public boolean selectionMode;
    /**
     * Overwritten on every item bind, so it holds the contact name of the most recently bound row.
     */
    public String lastContactName = "";
    public OnSelectionChangedListener selectionListener;
    /**
     * Result of the last toggleSelection call: true when that call selected its recording.
     */
    public boolean selectionChanged = false;
    public ArrayList<Recording> recordings = new ArrayList<>();
    public ArrayList<Section> sections = new ArrayList<>();

    public RecordingsSectionAdapter(Context context) {
        this.context = context;
        selectionChanged = false;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder holder, int sectionIndex, int itemIndex) {
        // Change label on header
        final Section section = sections.get(sectionIndex);
        final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        if (section != null) {
            // The section date is the creation time of the first recording in that day's run.
            long date = section.date;
            Date dateObj = new Date(date);
            // Full weekday name, abbreviated month, day of month and four-digit year, in the
            // device's default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMM d, yyyy");

            String header = dateFormat.format(dateObj);
            headerHolder.titleView.setText(header);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder holder, int sectionIndex, int itemIndex, int position) {
        final Section section = sections.get(sectionIndex);
        final RecordingViewHolder recordingHolder = (RecordingViewHolder) holder;
        // itemIndex indexes the section's own list, not the flat recordings list.
        final Recording recording = section.recordings.get(itemIndex);
        if (recording != null) {
            Timber.tag("testing--").d(recording.getId()+" id");
            Timber.d(itemIndex + " item index");
            this.lastContactName = recording.getContactName();
            recordingHolder.nameView.setText(this.lastContactName);
            recordingHolder.noteView.setVisibility(View.VISIBLE);
            // A stored note equal to "No Note" is shown as the localized no_note string;
            // getCallNote must not return null here.
            if (recording.getCallNote().equals("No Note")) {
                recordingHolder.noteView.setText(recordingHolder.itemView.getContext().getString(R.string.no_note));
            } else {
                recordingHolder.noteView.setText(recording.getCallNote());
            }
            // Type 1 shows the incoming icon and type 2 the outgoing one; for any other value the
            // icon is left as it was.
            if(recording.getCallType() == 1)
                recordingHolder.typeIcon.setImageDrawable(recordingHolder.itemView.getContext().getResources().getDrawable(R.drawable.incoming_call));

            if(recording.getCallType() == 2)
                recordingHolder.typeIcon.setImageDrawable(recordingHolder.itemView.getContext().getResources().getDrawable(R.drawable.outgoing_call));

            recordingHolder.durationView.setText(recording.getCallDuration());
            // Measured against the current time at bind, with a resolution of seconds; for
            // example, a recording created 90 seconds earlier shows as one minute ago.
            String relativeTime = DateUtils.getRelativeTimeSpanString(recording.getDateCreated(),
                    Calendar.getInstance().getTimeInMillis(),
                    DateUtils.SECOND_IN_MILLIS).toString();
            recordingHolder.recordedView.setText(relativeTime);
            if (recording.isSaved()) {
                recordingHolder.saveIcon.setVisibility(View.VISIBLE);
                recordingHolder.saveIcon.setImageDrawable(recordingHolder.itemView.getContext().getResources().getDrawable(R.drawable.saved_hv));
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift between saved and unsaved recordings.
                recordingHolder.saveIcon.setVisibility(View.INVISIBLE);
            }

            if (recording.isSelected()) {
                recordingHolder.container.setBackground(recordingHolder.itemView.getResources().getDrawable(R.drawable.item_selection_rect));
            } else {
                recordingHolder.container.setBackground(recordingHolder.itemView.getResources().getDrawable(R.drawable.edittext_bg));
            }

            Timber.d(recording.getContactName() + " name " + recording.getCallDuration());

            // The listeners are recreated on each bind and capture this bind's item index, section
            // index and recording.
            recordingHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SubjectHolder.getInstance().getSubject().onNext(new ClickedRecording(itemIndex, sectionIndex, recording));
                }
            });
            recordingHolder.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    SubjectHolder.getInstance().getSubject().onNext(new SelectedRecording(itemIndex, sectionIndex, recording));
                    return true;
                }
            });
            // Shows a non-cancelable dialog with the policy_change text, an empty-labelled
            // positive button that does nothing and an Ok button handled by DismissClickListener.
            recordingHolder.infoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = context.getString(R.string.policy_change);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("", NoOpDialogClickListener.instance);
                    builder.setNegativeButton("Ok", new DismissClickListener());
                    builder.create().show();
                }
            });
        }
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // A null section or a null recordings list in it counts as an empty section.
        try {
            Timber.d(sections + "section");
            Timber.d(sectionIndex + "index");
            Timber.d(sections.get(sectionIndex) + "section index");
            Timber.d(sections.get(sectionIndex).recordings + "section people");
            return sections.get(sectionIndex).recordings.size();
        }catch(NullPointerException e){
            return 0;
        }
    }

    @Override
    public int getNumberOfSections() {
        return sections.size();
    }

    // The first item of the first section gets the ad view type
    @Override
    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        // Every other item returns 12. onCreateItemViewHolder inflates the same person layout for both values.
        if (sectionIndex == 0 && itemIndex == 0) {
            Timber.d(sectionIndex + " VIEW_TYPE_AD " + itemIndex);
            return 11;
        }
        Timber.d(sectionIndex + " VIEW_TYPE_DATA " + itemIndex);
        return 12;
    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_addressbook_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        Timber.d(viewType +" itemType ");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_addressbook_person, parent, false);
        return new RecordingViewHolder(view);
    }

    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleTextView);
        }
    }

    public class RecordingViewHolder extends SectioningAdapter.ItemViewHolder {
        public TextView nameView;
        public TextView noteView;
        public ImageView typeIcon;
        public TextView durationView;
        public TextView recordedView;
        public ImageView saveIcon;
        public ImageView infoIcon;
        public RelativeLayout container;

        public RecordingViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.personNameTextView);
            noteView = itemView.findViewById(R.id.noteTextView);
            typeIcon = itemView.findViewById(R.id.call_type_iv);
            durationView = itemView.findViewById(R.id.durationTextView);
            recordedView = itemView.findViewById(R.id.recordedTextView);
            saveIcon = itemView.findViewById(R.id.save_iv);
            infoIcon = itemView.findViewById(R.id.info_iv);
            container = itemView.findViewById(R.id.relative_top);
        }


    }

    /**
     * Scans the flat list rather than the sections, returning selected recordings in list order,
     * or an empty list when recordings is null or empty.
     */
    public ArrayList<Recording> getSelectedRecordings() {
        ArrayList<Recording> selectedRecordings = new ArrayList<>();
        if (recordings != null && !recordings.isEmpty()) {
            for (Recording recording : recordings) {
                if (recording.isSelected()) {
                    selectedRecordings.add(recording);
                }
            }
        }
        return selectedRecordings;
    }

    /**
     * Every flag is overwritten, so false clears the whole selection and true selects all
     * recordings.
     */
    public void setAllSelected(boolean selected) {
        for (Recording recording : recordings) {
            recording.setSelected(selected);
        }
        this.selectionMode = selected;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selected);
        }
        notifyAllSectionsDataSetChanged();
    }

    /**
     * Null entries are skipped; the mode change then redraws every section.
     */
    public void clearSelection() {
        for (Recording recording : recordings) {
            if (recording != null) {
                recording.setSelected(false);
            }
        }
        setSelectionMode(false);
    }

    public void setSelectionMode(boolean selected) {
        this.selectionMode = selected;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selected);
        }
        notifyAllSectionsDataSetChanged();
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean selectionMode);
    }

    /**
     * adapterPosition is used as the index within section sectionPosition, matching the item index
     * carried by the click events.
     */
    public boolean toggleSelection(int adapterPosition, int sectionPosition) {

        Timber.d( !recordings.get(adapterPosition).isSelected() + " check");
        Timber.d(sections.get(sectionPosition).recordings.indexOf(recordings) + " check");
        if (!sections.get(sectionPosition).recordings.get(adapterPosition).isSelected()){
            selectionChanged = true;
        }else{
            selectionChanged = false;
        }

        Timber.d(selectionChanged + " select items no");

        // Flips the flag on the section's Recording, which is the same object held in the flat
        // list after setRecordings.
        sections.get(sectionPosition).recordings.get(adapterPosition).setSelected(
                !sections.get(sectionPosition).recordings.get(adapterPosition).isSelected());

        // Checks the whole flat list, so selection mode stays on while any recording in any
        // section is selected.
        boolean hasSelection = false;
        for (Recording recording : recordings) {
            if (recording.isSelected()) {
                hasSelection = true;
                break;
            }
        }
        if (!hasSelection) {
            setSelectionMode(false);
        } else {
            if (!selectionMode) {
                setSelectionMode(true);
            }

            // Redraws only the toggled item; when the mode changed, setSelectionMode has already
            // redrawn all sections.
            notifySectionItemChanged(sectionPosition, adapterPosition);
        }

        return selectionChanged;
    }


    /**
     * Sections are built from runs of adjacent recordings; for example, days A, A, B, A in list
     * order give three sections [A, A], [B], [A], so the list is expected to be ordered by day.
     */
    public void setRecordings(ArrayList<Recording> recordings) {
        this.recordings = recordings;
        sections.clear();
        // Starting marker, so that normally the first recording opens the first section.
        String previousDay = "00";
        Section previousSection = null;
        boolean gotFirstItem = false;
        for (int i = 0; i < recordings.size(); i++) {
            final Recording recording = recordings.get(i);
            String day = recording.getDay();
            // A change of day closes the current section and opens a new one dated by the
            // recording that opened it.
            if (!day.equals(previousDay)) {
                if (previousSection != null) {
                    sections.add(previousSection);
                }
                previousSection = new Section();
                previousDay = recording.getDay();
                previousSection.date = recording.getDateCreated();
            }
            // Recordings that come before any section is opened are not added to any section.
            if (previousSection != null) {
                if (!gotFirstItem) {
                    gotFirstItem = true;
                    // Only the first recording placed in a section gets its ad flag cleared.
                    recording.setShowAd(false);
                }
                previousSection.recordings.add(recording);
            }
        }
        // The last open section has not been added by the loop, so it is added here.
        if (previousSection != null) {
            sections.add(previousSection);
        }

        // Resets any flags carried by the new recordings and leaves selection mode before the
        // sections are redrawn.
        clearSelection();
        notifyAllSectionsDataSetChanged();
    }

    public class Section {
        public long date;
        public ArrayList<Recording> recordings = new ArrayList<>();
    }



}
