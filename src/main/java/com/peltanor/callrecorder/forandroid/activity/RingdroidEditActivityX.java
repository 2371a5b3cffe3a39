/*
 * Ringtone editor screen. onCreate opens the file from the intent's data Uri in an Editor whose
 * EditorHandler uses the main looper, and both buttons stay disabled until the editor calls
 * onEnabledChanged. Play toggles the editor and starts a PlaybackRunnable thread, and onProgress
 * passes the reported values to the bar. Save copies the file named by the name, ext and directory
 * extras into a new MediaStore ringtone entry and makes it the default ringtone. When
 * write-settings access is missing, it asks for that access first.
 */
package com.peltanor.callrecorder.forandroid.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appstar.naudio.editor.Editor;
import com.peltanor.callrecorder.forandroid.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.editor.EditorCallback;
import app.editor.EditorHandler;
import app.editor.PlaybackRunnable;
import app.ui.base.BaseActivity;

/**
 * The ringtone editor of a recording (its path as the data, with its name, ext, id and directory):
 * it plays the recording with its progress and saves it as the phone's ringtone.
 */
public class RingdroidEditActivityX extends BaseActivity implements EditorCallback {
    public Editor editor;
    public ProgressBar progressBar;
    public Button playButton;
    public Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_edit);
        progressBar = findViewById(R.id.edit_progress);
        playButton = findViewById(R.id.edit_play);
        saveButton = findViewById(R.id.edit_save);
        ((TextView) findViewById(R.id.edit_name)).setText(getIntent().getStringExtra("name"));
        playButton.setEnabled(false);
        saveButton.setEnabled(false);
        try {
            editor = new Editor(this, Uri.fromFile(new File(getIntent().getData().getPath())), this);
            // Bound to the main looper, so the messages it receives are handled on the UI thread.
            editor.handler = new EditorHandler(editor, Looper.getMainLooper());
        } catch (IOException e) {
            // An unreadable file ends the screen with a toast before any click listener is set.
            Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        playButton.setOnClickListener(v -> togglePlayback());
        saveButton.setOnClickListener(v -> saveAsRingtone());
    }

    public void togglePlayback() {
        if (editor.isStarted) {
            editor.pause();
        } else {
            editor.start();
            new Thread(new PlaybackRunnable(editor)).start();
        }
    }

    /** Copies the recording into the ringtones and makes it the default ringtone. */
    public void saveAsRingtone() {
        // Setting the default ringtone needs write-settings access; without it the user is sent to
        // this app's settings page and has to press save again.
        if (!Settings.System.canWrite(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
            return;
        }
        // name and ext rebuild the file name; for example, name "call1" and ext "mp3" give
        // "call1.mp3". That name is used both for the new entry and to find the source file in
        // directory.
        String name = getIntent().getStringExtra("name") + "." + getIntent().getStringExtra("ext");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.TITLE, getIntent().getStringExtra("name"));
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getIntent().getStringExtra("ext"));
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType != null ? mimeType : "audio/mpeg");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        Uri ringtone = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        File source = new File(getIntent().getStringExtra("directory"), name);
        // RuntimeException is caught along with IOException, so a failure opening the new entry's
        // stream also ends in the toast, and the screen stays open.
        try (InputStream in = new FileInputStream(source); OutputStream out = getContentResolver().openOutputStream(ringtone)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after the whole file has been copied; the screen then closes.
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, ringtone);
        Toast.makeText(this, getString(R.string.ringtone_saved), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        playButton.setEnabled(enabled);
        saveButton.setEnabled(enabled);
    }

    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // editor stays null when construction threw, so release is guarded.
        if (editor != null) {
            editor.release();
        }
    }
}
