/*
 * Mirrors the adapter's selection mode onto the activity. The top menu is shown while the mode is
 * on; when the mode goes off, the menu is hidden and selectedCount is reset to zero.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.CallBlockerActivity;

import app.ui.recordings.ContactsAdapter;

public final class CallBlockerSelectionChangeListener implements ContactsAdapter.OnSelectionChangedListener {
        public final CallBlockerActivity activity;

        @Override
        public final void onSelectionChanged(boolean selectionMode) {
            this.activity.selectionMode = selectionMode;
            if (selectionMode) {
                this.activity.topMenu.setVisibility(View.VISIBLE);
            } else {
                this.activity.topMenu.setVisibility(View.GONE);
                // Resetting the count here makes the next selection start from 0, since the action
                // listener only adds and subtracts one at a time.
                this.activity.selectedCount = 0;
            }

        }

        public CallBlockerSelectionChangeListener(CallBlockerActivity callBlockerActivity) {
            this.activity = callBlockerActivity;
        }
    }
