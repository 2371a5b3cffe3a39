/*
 * The listener that setPauseView places first in pauseListeners; a click calls pause on its
 * player, whichever view was clicked.
 */
package app.media;

import android.view.View;

public class PauseClickListener implements View.OnClickListener {
    public final AudioPlayer player;

    public PauseClickListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {

        this.player.pause();
    }
}
