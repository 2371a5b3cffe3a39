package app.ui.listeners;

import io.reactivex.functions.Consumer;

import timber.log.Timber;
import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.CallBlockerActivity;

import app.model.ContactIndex;
import app.model.ContactPosition;
import app.text.StringHelper;

/**
 * ContactPosition events turn selection mode on if needed, then toggle the item; ContactIndex
 * events toggle only while selection mode is already on.
 */
public final class CallBlockerActionListener implements Consumer<Object> {
        public final CallBlockerActivity activity;

        @Override
        public final void accept(Object item) {
            if (item instanceof ContactPosition) {
                Timber.i(StringHelper.appendIntAndString(new StringBuilder(), ((ContactPosition) item).position, " position"));
                if (!activity.contactAdapter.selectionMode) {
                    activity.contactAdapter.setSelectionMode(true);
                }

                // toggleSelection returns true when the item became selected; the count is only
                // decremented while above zero, so it never goes negative.
                if (activity.contactAdapter.toggleSelection(((ContactPosition) item).position)) {
                    ++activity.selectedCount;
                } else if (activity.selectedCount > 0) {
                    --activity.selectedCount;
                }

                // The label joins the count and the localized selected string, e.g. 3 becomes "3 "
                // followed by that string.
                activity.selectedCountText.setText(activity.selectedCount + " " + activity.getString(R.string.selected));
            } else if (item instanceof ContactIndex) {
                Timber.i(StringHelper.appendIntAndString(new StringBuilder(), ((ContactIndex) item).position, " position"));
                if (activity.contactAdapter.selectionMode) {
                    if (activity.contactAdapter.toggleSelection(((ContactIndex) item).position)) {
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
