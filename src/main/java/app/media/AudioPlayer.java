/*
 * Plays one audio Uri through a MediaPlayer and keeps optional play and pause views, a seek bar
 * and a time label in step with it. load must run first to build and prepare the player, and
 * setSeekBar reads that player's duration, so it only configures the bar after a successful load.
 * play posts progressUpdater, which moves the bar and time label every 100 ms while playing.
 * completionListener resets the UI and then calls each extra completion listener. Clicks on the
 * play and pause views go through dispatchers that run the matching listener lists, whose first
 * entry calls play or pause.
 */
package app.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AudioPlayer {
    /**
     * Extra completion listeners, run in list order after the built-in completion handling has
     * reset the bar, the time label and the buttons.
     */
    public ArrayList<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList();
    public static AudioPlayer instance;
    /**
     * Static, so the Uri stored by the latest load on any AudioPlayer is the one play checks.
     */
    public static Uri uri;
    public MediaPlayer mediaPlayer;

    public View pauseView;
    public View playView;
    public SeekBar seekBar;
    public TextView timeView;
    public Handler handler;

    public ArrayList<View.OnClickListener> playListeners = new ArrayList<>();
    public ArrayList<View.OnClickListener> pauseListeners = new ArrayList<>();

    public Runnable progressUpdater = new Runnable() {
        public void run() {
            if (seekBar == null) {
                return;
            }

            // handler is tested before mediaPlayer because release clears both together; a tick
            // still queued after release stops here without touching the null player.
            if (handler != null && mediaPlayer.isPlaying()) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                updateTimeDisplay(mediaPlayer.getCurrentPosition());
                // It reposts itself only while playing, so a pause ends the loop and the next play
                // starts it again.
                handler.postDelayed(this, 100);     //After every 100ms increase seekBar position
            }
        }
    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (seekBar != null) {
                seekBar.setProgress(0);
            }
            // Zero milliseconds shows as "00:00".
            updateTimeDisplay(0);
            if (playView != null) {
                playView.setVisibility(View.VISIBLE);
            }
            if (pauseView != null) {
                pauseView.setVisibility(View.GONE);
            }

            for (MediaPlayer.OnCompletionListener listener : completionListeners) {
                listener.onCompletion(mp);
            }
        }
    };

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }

        return instance;
    }

    /**
     * Each call builds a new MediaPlayer and a Handler bound to the calling thread's looper.
     * When setDataSource or prepare fails, the failure is logged and no player is kept, so play,
     * pause and the seek bar do nothing; this is still returned.
     */
    public AudioPlayer load(Context context, Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("Uri cannot be null");
        }

        if (instance == null) {
            this.instance = new AudioPlayer();
        }

        this.uri = uri;

        // The player this load replaces is released first.
        release();
        this.handler = new Handler();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mediaPlayer.setDataSource(context, this.uri);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean prepared = false;
        try {
            mediaPlayer.prepare();
            prepared = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!prepared) {
            mediaPlayer.release();
            mediaPlayer = null;
            handler = null;
            return this;
        }

        // Only a prepared player gets the completion listener.
        mediaPlayer.setOnCompletionListener(completionListener);

        return this;
    }

    public void pause() {
        if (null == mediaPlayer) return; // media player is null

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();

            if (playView != null) {
                playView.setVisibility(View.VISIBLE);
            }
            if (pauseView != null) {
                pauseView.setVisibility(View.GONE);
            }
        }
    }

    public void play() {
        // A play view must be set first; otherwise this throws before any other check runs.
        if (playView == null) {
            throw new IllegalStateException("Play view cannot be null");
        }


        if (uri == null) return;

        if (null == mediaPlayer) return; // media player is null

        if (mediaPlayer.isPlaying()) return; // media player is already playing

        // The first tick runs 100 ms after start. handler is set whenever mediaPlayer is, because
        // load and release set and clear them together.
        handler.postDelayed(progressUpdater, 100);

        if (seekBar != null) {
            seekBar.setVisibility(View.VISIBLE);
        }
        if (timeView != null) {
            timeView.setVisibility(View.VISIBLE);
        }
        // Both buttons are shown before start, and the play view is hidden after it, so playback
        // ends with the pause view visible and the play view gone.
        if (playView != null) {
            playView.setVisibility(View.VISIBLE);
        }
        if (pauseView != null) {
            pauseView.setVisibility(View.VISIBLE);
        }
        mediaPlayer.start();
        if (playView != null) {
            playView.setVisibility(View.GONE);
        }
        if (pauseView != null) {
            pauseView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pauses while playing, otherwise plays.
     */
    public void togglePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public void release() {
        // stop, reset and release run in that order. Dropping the handler with the player makes
        // any pending progress tick stop at its handler check.
        if (null  != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            handler = null;
        }
    }

    public AudioPlayer setPauseView(View pauseView) {
        Objects.requireNonNull(pauseView, "PauseView cannot be null");
        this.pauseView = pauseView;
        // Inserting at index 0 puts the pause call ahead of listeners already in the list; a
        // second call to this method adds a second pause call.
        this.pauseListeners.add(0, new PauseClickListener(this));
        this.pauseView.setOnClickListener(new PauseClickDispatcher(this));
        return this;
    }

    public AudioPlayer setPlayView(View playView) {
        Objects.requireNonNull(playView, "PlayView cannot be null");
        this.playView = playView;
        // Inserting at index 0 puts the play call ahead of listeners already in the list; a second
        // call to this method adds a second play call.
        this.playListeners.add(0, new PlayClickListener(this));
        this.playView.setOnClickListener(new PlayClickDispatcher(this));
        return this;
    }

    public AudioPlayer setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        // Without a loaded player the bar is only stored, with no max and no seek listener, so
        // this should follow a successful load.
        if (this.seekBar != null && this.mediaPlayer != null) {
            long finalTime = this.mediaPlayer.getDuration();

            // The max is the duration in milliseconds, so bar progress, seek positions and the
            // time label all share the player's millisecond scale.
            this.seekBar.setMax((int) finalTime);
            this.seekBar.setProgress(0);

            this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        }

        return this;
    }

    public final void updateTimeDisplay(int currentTime) {

        if (this.timeView == null) {
            return;
        }

        // Zero is accepted; any negative time throws.
        if (currentTime < 0) {
            throw new IllegalArgumentException("Current playback time cannot be negative");
        }

        // Seconds are the total seconds minus whole minutes. For example, 125000 ms gives 2
        // minutes and 125 − 120 = 5 seconds, so the label shows "02:05".
        StringBuilder time = new StringBuilder().append(
                String.format(
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(((long) currentTime)),
                    TimeUnit.MILLISECONDS.toSeconds(((long) currentTime)) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentTime))
                )
        );

        this.timeView.setText(time);
    }
}
