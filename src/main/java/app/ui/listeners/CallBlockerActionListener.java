/*
 * Reacts to each contact event from a stream on the call-blocker screen. It keeps the activity's
 * selectedCount in step with the adapter's toggled items and rewrites the count label after every
 * change. Both branches read and write state held by the activity: contactAdapter, selectedCount
 * and selectedCountText. Items of any other type are ignored.
 */
package app.ui.listeners;

import io.reactivex.functions.Consumer;

import timber.log.Timber;
import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.CallBlockerActivity;

import app.model.ClickedContact;
import app.model.SelectedContact;
import app.text.StringHelper;

/**
 * SelectedContact events turn selection mode on if needed, then toggle the item; ClickedContact
 * events toggle only while selection mode is already on.
 */
public final class CallBlockerActionListener implements Consumer<Object> {
        public final CallBlockerActivity activity;

        @Override
        public final void accept(Object item) {
            if (item instanceof SelectedContact) {
                Timber.i(StringHelper.appendIntAndString(new StringBuilder(), ((SelectedContact) item).position, " position"));
                if (!activity.contactAdapter.selectionMode) {
                    activity.contactAdapter.setSelectionMode(true);
                }

                // A true result counts the item as newly selected. On false the count drops, but
                // never below zero, so a count of 0 stays 0.
                if (activity.contactAdapter.toggleSelection(((SelectedContact) item).position)) {
                    ++activity.selectedCount;
                } else if (activity.selectedCount > 0) {
                    --activity.selectedCount;
                }

                // The label is the count, a space, then the localized selected string; for
                // example, a count of 3 gives "3 " followed by that text.
                activity.selectedCountText.setText(activity.selectedCount + " " + activity.getString(R.string.selected));
            } else if (item instanceof ClickedContact) {
                Timber.i(StringHelper.appendIntAndString(new StringBuilder(), ((ClickedContact) item).position, " position"));
                // Outside selection mode a plain click changes nothing, not even the label.
                if (activity.contactAdapter.selectionMode) {
                    if (activity.contactAdapter.toggleSelection(((ClickedContact) item).position)) {
                        ++activity.selectedCount;
                    } else if (activity.selectedCount > 0) {
                        --activity.selectedCount;
                    }

                    activity.selectedCountText.setText(activity.selectedCount + " " + activity.getString(R.string.selected));
                }
            }

        }

        public CallBlockerActionListener(CallBlockerActivity callBlockerActivity) {
            this.activity = callBlockerActivity;
        }
    }
