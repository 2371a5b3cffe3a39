package com.peltanor.callrecorder.forandroid.activity;

/**
 * The recording mode is the recorder's audio source and format, so this is the recording
 * settings screen.
 */
public class RecordingModeActivity extends RecordingActivity {
}
