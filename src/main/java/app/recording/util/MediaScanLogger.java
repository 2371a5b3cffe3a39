/*
 * Reports each finished media scan by logging its path and URI through Timber.
 */
package app.recording.util;

import timber.log.Timber;
import android.media.MediaScannerConnection;
import android.net.Uri;

// Logs the path and content URI of each finished media scan.
public final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Shared instance, so callers can pass one listener to every scan.
     */
    public static final MediaScanLogger instance = new MediaScanLogger();

    public final void onScanCompleted(String path, Uri uri) {
        Object[] args = new Object[0];
        String message = path+ " "+uri;
        // The joined text is passed as the message with an empty argument array.
        Timber.i(message, args);
    }
}
