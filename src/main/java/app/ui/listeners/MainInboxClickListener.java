package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;

import java.util.Objects;

public final class MainInboxClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public MainInboxClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        // Started as an activity, so InboxFragment must be declared as an activity in the
        // manifest. Unlike nearby listeners, there is no click gate.
        activity.startActivity(new Intent(activity, InboxFragment.class));
    }
}
