package com.appstar.naudio.editor;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import app.editor.EditorCallback;

/**
 * Small replacement for the audio editor engine, which is not served: it plays one audio file and
 * reports its progress. While isStarted, a polling thread calls onPlaybackUpdate, which posts the
 * position to the handler; handleMessage then tells the callback on the handler's thread.
 */
public class Editor {
    public static final int MSG_PROGRESS = 1;

    public volatile boolean isStarted;
    public Handler handler;
    private final MediaPlayer player = new MediaPlayer();
    private final EditorCallback callback;

    public Editor(Context context, Uri uri, EditorCallback callback) throws IOException {
        this.callback = callback;
        player.setDataSource(context, uri);
        player.prepare();
        player.setOnCompletionListener(mp -> {
            isStarted = false;
            callback.onProgress(1000);
        });
        callback.onEnabledChanged(true);
    }

    public void start() {
        player.start();
        isStarted = true;
    }

    public void pause() {
        isStarted = false;
        player.pause();
    }

    /** Called on the polling thread: hands the position, in per mille of the length, on. */
    public void onPlaybackUpdate() {
        int duration = player.getDuration();
        int progress = duration <= 0 ? 0 : (int) (1000L * player.getCurrentPosition() / duration);
        handler.sendMessage(handler.obtainMessage(MSG_PROGRESS, progress, 0));
    }

    public void handleMessage(Message message) {
        if (message.what == MSG_PROGRESS) {
            callback.onProgress(message.arg1);
        }
    }

    public void release() {
        isStarted = false;
        player.release();
    }
}
