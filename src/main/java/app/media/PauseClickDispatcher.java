/*
 * Click handler for the pause view. It passes each click to every listener in the player's
 * pauseListeners in list order, and it reads the list at click time, so listeners added later also
 * run.
 */
package app.media;

import android.view.View;

public class PauseClickDispatcher implements View.OnClickListener {
    public final AudioPlayer player;

    public PauseClickDispatcher(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        for (View.OnClickListener listener : this.player.pauseListeners) {
            listener.onClick(view);
        }
    }
}
