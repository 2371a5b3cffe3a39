/*
 * Preference screen that inflates recording_preferences into the DelegatingPreferenceActivity
 * base; the preference framework keeps the chosen values.
 */
package com.peltanor.callrecorder.forandroid.activity;

import android.os.Bundle;

import com.peltanor.callrecorder.forandroid.R;

import app.ui.listeners.DelegatingPreferenceActivity;

/**
 * The recording settings: the audio source and the output format that the recorder uses
 * (key_audiosource and key_audioformat).
 */
public class RecordingActivity extends DelegatingPreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.recording_preferences);
    }
}
