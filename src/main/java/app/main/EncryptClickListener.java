/*
 * On click, uses the main activity's AesFileEncryptor to encrypt one fixed video file into the
 * EncryptVideos folder under the external storage root. The result goes into the activity's text
 * field, and that value is saved in PreferenceStore under "key123". Both paths are built from the
 * external storage root plus fixed relative names, so every click targets the same file and
 * folder.
 */
package app.main;

import timber.log.Timber;
import android.os.Environment;
import android.view.View;

import app.recording.util.AesFileEncryptor;
import app.recording.util.PreferenceStore;

import com.welsavel.privatevideo.downloaderx.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptClickListener implements View.OnClickListener {
    public final MainActivity activity;
    @Override
    public final void onClick(View view) {
        String filepath =
                 Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getAbsolutePath(),
                 "/AllVideoDownloads/Video_2019-12-09-10-51-48.mp4");
        Timber.i(filepath);
        AesFileEncryptor encryptor = activity.helper;
        // A null helper leaves text null, and that null is still written to preferences
        // below.
        activity.text = encryptor == null ? null : encryptor.encryptFile(filepath,
                Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getAbsolutePath(), "/EncryptVideos"));
        PreferenceStore preferenceStore=PreferenceStore.getInstance(activity);
        preferenceStore.setString("key123", activity.text);

    }

    public EncryptClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
