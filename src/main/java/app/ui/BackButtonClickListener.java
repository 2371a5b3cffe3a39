/*
 * Click handler that forwards a tap to the inbox fragment's onBackPressed, using the fragment it
 * was built with.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;

public final class BackButtonClickListener implements View.OnClickListener{

    public final InboxFragment fragment;

    public BackButtonClickListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onBackPressed();
    }

}
