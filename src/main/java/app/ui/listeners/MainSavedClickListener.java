package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;

public final class MainSavedClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainSavedClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // A null activity throws here, before the intent is built.
        // Starts SavedFragment through an Intent on every click, with no guard.
        Intent intent = new Intent(activity, SavedFragment.class);
        activity.startActivity(intent);
    }
}
