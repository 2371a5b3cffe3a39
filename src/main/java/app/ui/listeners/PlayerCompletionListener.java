/*
 * When playback ends, releases the activity's audioPlayer rather than acting on the MediaPlayer
 * passed in.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

        public final PlayerActivity activity;

        public PlayerCompletionListener(PlayerActivity playerActivity) {
            activity = playerActivity;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            activity.audioPlayer.release();
        }
    }
