/*
 * Shares the audio file of CallPopupActivity's recording through AppUtilsKt.shareSoundFile, with
 * no isClickAllowed() check.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.CallPopupActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import app.ui.base.AppUtilsKt;

public final class ShareRecordingClickListener implements View.OnClickListener {
    public final CallPopupActivity activity;

    public ShareRecordingClickListener(CallPopupActivity callPopupActivity) {
        this.activity = callPopupActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Recording recording = activity.recording;
        // For a null recording, String.valueOf turns the null path into the text "null", so that
        // text is passed instead of a null reference.
        AppUtilsKt.shareSoundFile(String.valueOf(recording == null ? null : recording.getFilePath()), activity);
    }
}
