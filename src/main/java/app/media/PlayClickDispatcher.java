/*
 * Click handler for the play view. It passes each click to every listener in the player's
 * playListeners in list order, and it reads the list at click time, so listeners added later also
 * run.
 */
package app.media;

import android.view.View;

public class PlayClickDispatcher implements View.OnClickListener {
    public final AudioPlayer player;

    public PlayClickDispatcher(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        for (View.OnClickListener listener : this.player.playListeners) {
            listener.onClick(view);
        }
    }
}
