/*
 * Permission screen that builds the list of runtime permissions for the device's Android release.
 * It wires the allow and continue buttons to listeners that receive this activity and read its
 * fields.
 */
package com.peltanor.callrecorder.forandroid.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import com.peltanor.callrecorder.forandroid.R;

import app.ui.base.BaseActivity;
import app.ui.listeners.PermissionContinueListener;
import app.ui.listeners.PermissionRequestClickListener;

/**
 * Asks the permissions that recording needs; once they are granted Continue leads to the splash.
 */
public class Permission_Activity extends BaseActivity {
    /**
     * Read by the listeners that receive this activity; null until onCreate fills it.
     */
    public String[] permissions;
    public Button allowButton;
    public Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // Up to API 32 (Android 12L) storage write access is requested as well; newer releases get
        // the same list without WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS,
                    Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS,
                    Manifest.permission.PROCESS_OUTGOING_CALLS};
        }
        allowButton = findViewById(R.id.allow_btn);
        continueButton = findViewById(R.id.continue_btn);
        allowButton.setOnClickListener(new PermissionRequestClickListener(this));
        continueButton.setOnClickListener(new PermissionContinueListener(this));
    }
}
