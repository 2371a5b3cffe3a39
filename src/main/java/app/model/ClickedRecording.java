/*
 * Carries a tapped recording with the position and index pair that SelectionListener passes to the
 * adapter's toggleSelection.
 */
package app.model;

import com.welsavel.privatevideo.downloaderx.models.Recording;

public class ClickedRecording {
    public int position;
    public int index;
    public Recording recording;

    public ClickedRecording(int position, int index, Recording recording) {
        this.position = position;
        this.index = index;
        this.recording = recording;
    }
}
