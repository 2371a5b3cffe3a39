/*
 * Click handler that calls the inbox fragment's showPopup with its sideBarIcon view, reading that
 * field when the click happens.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;

public final class PopupClickListener implements View.OnClickListener{

    public final InboxFragment fragment;

    public PopupClickListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showPopup(fragment.sideBarIcon);
    }
}
