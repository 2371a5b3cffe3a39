/*
 * Carries a recording picked for selection; SelectionListener uses it to enter selection mode and
 * toggle the item at position and index.
 */
package app.model;

import com.welsavel.privatevideo.downloaderx.models.Recording;

public class SelectedRecording {
    public int position;
    public int index;
    public Recording recording;

    public SelectedRecording(int position, int index, Recording recording) {
        this.position = position;
        this.index = index;
        this.recording = recording;
    }
}
