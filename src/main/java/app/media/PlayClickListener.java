/*
 * The listener that setPlayView places first in playListeners; a click calls play on its player,
 * whichever view was clicked.
 */
package app.media;

import android.view.View;

public class PlayClickListener implements View.OnClickListener {
    public final AudioPlayer player;

    public PlayClickListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        this.player.play();
    }
}
