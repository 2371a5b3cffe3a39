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
            CallBlockerActivity blockerActivity;
            Object[] args;
            if (item instanceof ContactPosition) {
                blockerActivity = this.activity;
                StringBuilder builder = new StringBuilder();
                String message = StringHelper.appendIntAndString(builder, ((ContactPosition) item).position, " position");
                args = new Object[0];
                Timber.i(message, args);
                if (!blockerActivity.contactAdapter.selectionMode) {
                    blockerActivity.contactAdapter.setSelectionMode(true);
                }

                // toggleSelection returns true when the item became selected; the count is only
                // decremented while above zero, so it never goes negative.
                if (blockerActivity.contactAdapter.toggleSelection(((ContactPosition) item).position)) {
                    ++blockerActivity.selectedCount;
                } else if (blockerActivity.selectedCount > 0) {
                    --blockerActivity.selectedCount;
                }

                // The label joins the count and the localized selected string, e.g. 3 becomes "3 "
                // followed by that string.
                blockerActivity.selectedCountText.setText(blockerActivity.selectedCount + " " + blockerActivity.getString(R.string.selected));
            } else if (item instanceof ContactIndex) {
                blockerActivity = this.activity;
                StringBuilder builder = new StringBuilder();
                String message = StringHelper.appendIntAndString(builder, ((ContactIndex) item).position, " position");
                args = new Object[0];
                Timber.i(message, args);
                if (blockerActivity.contactAdapter.selectionMode) {
                    if (blockerActivity.contactAdapter.toggleSelection(((ContactIndex) item).position)) {
                        ++blockerActivity.selectedCount;
                    } else if (blockerActivity.selectedCount > 0) {
                        --blockerActivity.selectedCount;
                    }

                    blockerActivity.selectedCountText.setText(blockerActivity.selectedCount + " " + blockerActivity.getString(R.string.selected));
                }
            }

        }

        public CallBlockerActionListener(CallBlockerActivity callBlockerActivity) {
            this.activity = callBlockerActivity;
        }
    }
