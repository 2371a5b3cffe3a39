package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;

public class ExitClickListener implements View.OnClickListener {
    public final InboxFragment fragment;

    public ExitClickListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Closes the delete dialog the same way the back key does.
        InboxFragment.dismissDeleteDialog(fragment);
    }
}
