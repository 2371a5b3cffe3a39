/*
 * Opens RingdroidEditActivityX for the recording in PlayerActivity. The file path goes in as the
 * Intent data, and the base name, extension, recording id and parent folder go in as extras.
 * Clicks that MainActivity.isClickAllowed() refuses do nothing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;
import com.peltanor.callrecorder.forandroid.activity.RingdroidEditActivityX;

import common.util.FileUtils;

import java.io.File;

public final class RingtoneEditClickListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public RingtoneEditClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        if (MainActivity.isClickAllowed()) {
            File file = new File(activity.recording.getFilePath());
            Intent intent = new Intent(activity, RingdroidEditActivityX.class);
            // The raw path is parsed as a Uri with no scheme added, so "/sdcard/Rec/call_01.mp3"
            // yields a scheme-less Uri rather than a file: one.
            intent.setData(Uri.parse(activity.recording.getFilePath()));
            intent.putExtra("name", FileUtils.getBaseName(file));
            intent.putExtra("ext", FileUtils.getExtension(file));
            intent.putExtra("id", activity.recording.getId());
            // File.getParent gives the folder, for example "/sdcard/Rec" for
            // "/sdcard/Rec/call_01.mp3".
            intent.putExtra("directory", file.getParent());
            activity.startActivity(intent);
        }
    }
}
