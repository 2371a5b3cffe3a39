/*
 * Moves the player to the seek bar's position when the user releases the thumb; progress changes
 * during dragging are ignored.
 */
package app.media;

import android.widget.SeekBar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioPlayer player;

    public SeekBarListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Do nothing
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Do nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (null != this.player.mediaPlayer) {
            this.player.mediaPlayer.seekTo(seekBar.getProgress());
        }

        // The bar's scale is milliseconds, so progress goes straight to seekTo and to the time
        // label. The label updates even when no player is loaded.
        this.player.updateTimeDisplay(seekBar.getProgress());
    }
}
