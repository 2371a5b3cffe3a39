/*
 * Calls editor.onPlaybackUpdate about every 20 ms, roughly 50 times a second, for as long as
 * editor.isStarted stays true.
 */
package app.editor;

import com.appstar.naudio.editor.Editor;

public class PlaybackRunnable implements Runnable {
    public final Editor editor;

    public PlaybackRunnable(Editor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        while (editor.isStarted) {
            editor.onPlaybackUpdate();
            try {
                // An InterruptedException is swallowed, so interrupting the thread does not end
                // the loop; only clearing isStarted does.
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
