/*
 * Storage settings screen. It inflates storage_preferences, shows the stored recording path with
 * its colons removed as the summary of the key_recordingpath preference, and hands taps to
 * StoragePreferenceClickListener. It also builds a non-cancellable reset dialog from the
 * dialog_delete layout, whose yes button goes to StorageDefaultPathListener. StorageHelper applies
 * a chosen path: it creates the folder and records it in both preference stores.
 */
package com.peltanor.callrecorder.forandroid.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.view.Window;
import android.widget.TextView;

import com.peltanor.callrecorder.forandroid.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.media.PreferenceStore;
import app.pref.store.PrefStore;
import app.ui.listeners.DelegatingPreferenceActivity;
import app.ui.listeners.StorageBackKeyListener;
import app.ui.listeners.StorageDismissClickListener;
import app.ui.listeners.StorageDefaultPathListener;
import app.ui.listeners.StoragePreferenceClickListener;

/**
 * The recordings folder: shows it, and a tap offers to put the default folder back.
 */
public class StorageActivity extends DelegatingPreferenceActivity {
    public Dialog resetDialog;
    public Preference recordingPathPreference;
    public StorageHelper storageHelper;

    /**
     * Does nothing when the dialog was never created or is not showing, so callers can invoke it
     * unconditionally.
     */
    public static void dismissResetDialog(StorageActivity activity) {
        if (activity.resetDialog != null && activity.resetDialog.isShowing()) {
            activity.resetDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.storage_preferences);
        storageHelper = new StorageHelper(this);
        recordingPathPreference = findPreference(getString(R.string.key_recordingpath));
        // Every ':' is dropped from the shown path; for example, "primary:Recordings" appears as
        // "primaryRecordings".
        recordingPathPreference.setSummary(PreferenceStore.getInstance(this).getString(getString(R.string.key_recordingpath)).replace(":", ""));
        recordingPathPreference.setOnPreferenceClickListener(new StoragePreferenceClickListener(this));

        resetDialog = new Dialog(this, R.style.CustomDialog);
        resetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Same layout as the delete dialog; the title and message are replaced below.
        resetDialog.setContentView(R.layout.dialog_delete);
        resetDialog.setCancelable(false);
        resetDialog.setOnKeyListener(new StorageBackKeyListener(this));
        ((TextView) resetDialog.findViewById(R.id.dl_delete_title_txt)).setText(getString(R.string.recordings_folder));
        ((TextView) resetDialog.findViewById(R.id.dl_delete_txt)).setText(getString(R.string.reset_folder));
        resetDialog.findViewById(R.id.dl_del_no_txt).setOnClickListener(new StorageDismissClickListener(this));
        resetDialog.findViewById(R.id.dl_del_yes_txt).setOnClickListener(new StorageDefaultPathListener(this));
    }

    /** Makes a folder the recordings folder: creates it and points the recorder at it. */
    public static class StorageHelper {
        public final Context context;

        public StorageHelper(Context context) {
            this.context = context;
        }

        public void setPath(String path) {
            // The mkdirs result is not checked; an existing folder is fine, and the path is stored
            // either way.
            new File(path).mkdirs();
            PrefStore.putString(context, "PrefDirPath", path);
            // The path list is replaced by a one-entry list that holds only the new path, rather
            // than having the path appended.
            PreferenceStore.getInstance(context).putStringList(context.getString(R.string.key_path_list), new ArrayList<>(Collections.singletonList(path)));
        }
    }
}
