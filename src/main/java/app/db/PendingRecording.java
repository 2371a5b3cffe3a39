/*
 * Holds a file path together with its Recording in two public, mutable fields.
 */
package app.db;

import com.welsavel.privatevideo.downloaderx.models.Recording;

public class PendingRecording {

    public PendingRecording(String path, Recording recording) {

        this.path = path;
        this.recording = recording;
    }


    public String path;
    public Recording recording;
}
