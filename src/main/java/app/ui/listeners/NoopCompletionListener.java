/*
 * MediaPlayer completion listener with an empty body, shared through INSTANCE, for playback whose
 * end needs no reaction.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

public final class NoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public static final NoopCompletionListener INSTANCE = new NoopCompletionListener();

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
    }
}
