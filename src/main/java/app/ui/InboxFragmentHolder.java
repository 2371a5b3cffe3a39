package app.ui;

import app.encrypt.EncryptTask;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;

/**
 * Gives encryption callbacks and tasks a handle on the inbox fragment.
 */
public class InboxFragmentHolder implements EncryptTask.Callback {
    public final InboxFragment fragment;

    public InboxFragmentHolder(InboxFragment fragment) {
        this.fragment = fragment;
    }
}
