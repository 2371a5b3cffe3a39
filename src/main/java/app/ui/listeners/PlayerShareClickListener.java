/*
 * Shares the audio file of the recording in PlayerActivity by passing its file path to
 * AppUtilsKt.shareSoundFile. Only clicks that MainActivity.isClickAllowed() accepts do this;
 * refused clicks do nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

import app.ui.base.AppUtilsKt;

public final class PlayerShareClickListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public PlayerShareClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        if (MainActivity.isClickAllowed()) {
            AppUtilsKt.shareSoundFile(activity.recording.getFilePath(), activity);
        }
    }
}
