/*
 * onCreate reads the Recording parcel, fills the header texts and loads the file into the shared
 * AudioPlayer with its seek bar, play and pause views and time label. It then builds the delete
 * confirmation and info dialogs and attaches a listener object to each action. Those listeners
 * receive this activity and act through its public fields, so the fields are the state they share.
 * Playback pauses in onPause and the player is released in onDestroy. A native ad loads only when
 * the ad-removal preference is false.
 */
package com.peltanor.callrecorder.forandroid.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dev.bytes.adsmanager.ADUnitPlacements;
import com.github.clans.fab.FloatingActionMenu;
import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import java.io.File;

import app.ads.loader.AdLoadKt;
import app.media.AudioPlayer;
import app.media.PreferenceStore;
import app.ui.base.BaseActivity;
import app.ui.listeners.AddContactClickListener;
import app.ui.listeners.NativeClickAction;
import app.ui.listeners.NoopPlayerClickListener;
import app.ui.listeners.OpenContactHistoryClickListener;
import app.ui.listeners.PlayerBackClickListener;
import app.ui.listeners.PlayerCallClickListener;
import app.ui.listeners.PlayerCompletionListener;
import app.ui.listeners.PlayerDeleteClickListener;
import app.ui.listeners.PlayerDismissClickListener;
import app.ui.listeners.PlayerEditNoteClickListener;
import app.ui.listeners.PlayerKeyListener;
import app.ui.listeners.PlayerNativeAdLoadListener;
import app.ui.listeners.PlayerPlayClickListener;
import app.ui.listeners.PlayerPauseClickListener;
import app.ui.listeners.PlayerShareClickListener;
import app.ui.listeners.PlayerShowDialogClickListener;
import app.ui.listeners.PlayerTouchListener;
import app.ui.listeners.RingtoneEditClickListener;

/**
 * The player of one recording, passed under "file_path": its name, number, date, duration and
 * note, playback, and the note, call, share, delete, contact, history and ringtone actions.
 */
public class PlayerActivity extends BaseActivity {

    /**
     * Non-null after onCreate; the intent must carry it, since the lines that follow dereference
     * it without a check.
     */
    public Recording recording;
    /**
     * The instance returned by AudioPlayer.getInstance, loaded with this recording's file and
     * released in onDestroy.
     */
    public AudioPlayer audioPlayer;
    public Chronometer controls;
    /**
     * Delete confirmation; because setCancelable(false) is set, it closes through its buttons or
     * PlayerKeyListener rather than by cancel.
     */
    public Dialog playerDialog;
    public Dialog editDialog;
    public Dialog infoDialog;
    public TextView noteView;
    public FloatingActionMenu fabMenu;
    public View overlay;

    /**
     * Takes the activity as an argument; does nothing when the dialog is null or already hidden.
     */
    public static void closeEditDialog(PlayerActivity activity) {
        if (activity.editDialog != null && activity.editDialog.isShowing()) {
            activity.editDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        recording = getIntent().getParcelableExtra("file_path");
        ((TextView) findViewById(R.id.name_tv)).setText(recording.getContactName());
        ((TextView) findViewById(R.id.number_tv)).setText(recording.getContactNumber());
        ((TextView) findViewById(R.id.date_tv)).setText(DateUtils.formatDateTime(this, recording.getDateCreated(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR));
        ((TextView) findViewById(R.id.duration_tv)).setText(recording.getCallDuration());
        noteView = findViewById(R.id.note_tv);
        // A note stored as the literal "No Note" means none was written, so the localized no_note
        // text is shown instead.
        noteView.setText(recording.getCallNote().equals("No Note") ? getString(R.string.no_note) : recording.getCallNote());
        controls = findViewById(R.id.controls);
        overlay = findViewById(R.id.overlay);
        fabMenu = findViewById(R.id.fab_menu);

        Uri uri = Uri.fromFile(new File(recording.getFilePath()));
        audioPlayer = AudioPlayer.getInstance();
        audioPlayer.load(this, uri);
        audioPlayer.setSeekBar((SeekBar) findViewById(R.id.media_seekbar));
        audioPlayer.setPlayView((ImageView) findViewById(R.id.play_iv));
        audioPlayer.setPauseView((ImageView) findViewById(R.id.pasue_iv));
        audioPlayer.timeView = findViewById(R.id.current_time_tv);
        // Shows the start position before playback begins.
        audioPlayer.updateTimeDisplay(0);
        // Pause and completion observers are added to lists on the player, so they run alongside
        // any others registered there.
        audioPlayer.pauseListeners.add(new PlayerPauseClickListener(this));
        audioPlayer.completionListeners.add(new PlayerCompletionListener(this));
        findViewById(R.id.media_seekbar).setOnTouchListener(new PlayerTouchListener(this, uri));
        controls.setOnClickListener(new PlayerPlayClickListener(this));
        overlay.setOnClickListener(new NoopPlayerClickListener(this));

        playerDialog = new Dialog(this, R.style.CustomDialog);
        playerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the dialog_delete layout; only the message text is replaced.
        playerDialog.setContentView(R.layout.dialog_delete);
        playerDialog.setCancelable(false);
        playerDialog.setOnKeyListener(new PlayerKeyListener(this));
        ((TextView) playerDialog.findViewById(R.id.dl_delete_txt)).setText(getString(R.string.delete_files));
        playerDialog.findViewById(R.id.dl_del_no_txt).setOnClickListener(new PlayerDismissClickListener(this));
        playerDialog.findViewById(R.id.dl_del_yes_txt).setOnClickListener(new PlayerDeleteClickListener(this));

        // The message lists the file name, full path and call duration on three lines.
        infoDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.recording_info)
                .setMessage(recording.getFileName() + "\n" + recording.getFilePath() + "\n" + recording.getCallDuration())
                .setPositiveButton(R.string.ok, null)
                .create();

        findViewById(R.id.back_iv).setOnClickListener(new PlayerBackClickListener(this));
        findViewById(R.id.info_iv).setOnClickListener(new PlayerShowDialogClickListener(this));
        findViewById(R.id.edit_note_tv).setOnClickListener(new PlayerEditNoteClickListener(this));
        findViewById(R.id.call_tv).setOnClickListener(new PlayerCallClickListener(this));
        findViewById(R.id.share_tv).setOnClickListener(new PlayerShareClickListener(this));
        // Delete only opens the confirmation dialog built above.
        findViewById(R.id.delete_tv).setOnClickListener(v -> playerDialog.show());
        findViewById(R.id.fab_add_contact).setOnClickListener(new AddContactClickListener(this));
        findViewById(R.id.fab_history).setOnClickListener(new OpenContactHistoryClickListener(this));
        findViewById(R.id.fab_ringtone).setOnClickListener(new RingtoneEditClickListener(this));

        // A true value under the ad_key preference skips the native ad request entirely.
        if (!PreferenceStore.getInstance(this).getBoolean(getString(R.string.ad_key))) {
            AdLoadKt.loadAd(this, (FrameLayout) findViewById(R.id.native_admob_container), R.layout.ad_unified_native,
                    ADUnitPlacements.NATIVE_PLAYER, false, PlayerNativeAdLoadListener.INSTANCE, null, null,
                    "player_native_ads", NativeClickAction.INSTANCE, "PLAYER_NATIVE_AD");
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from the private list, the player hands its result back to it (request 1122).
        if ("type_decrypt".equals(getIntent().getAction())) {
            // RESULT_OK is set only for the type_decrypt action; other callers receive
            // RESULT_CANCELED.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses the audio and stops the chronometer, so neither keeps running
        // in the background.
        audioPlayer.pause();
        controls.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources when the screen is destroyed.
        audioPlayer.release();
    }
}
