/*
 * A plain, unbound service that observes CallReceiver.callIntentData for its whole life: onCreate
 * subscribes, onChanged switches on each intent's action, and onDestroy unsubscribes, then stops
 * recording and removes the window. The overlay field is the only window state, and hideOverlay is
 * the one path that clears it. Recording is handed to the imported app.pref.receiver.CallReceiver,
 * which is not the LiveData holder of the same simple name.
 */
package com.peltanor.callrecorder.forandroid.nativeCallRecorder;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import androidx.lifecycle.Observer;

import com.peltanor.callrecorder.forandroid.R;

import app.callrecorder.helpers.RecordingUtils;
import app.media.CallOverlay;
import app.media.PreferenceStore;
import app.pref.receiver.CallReceiver;
import app.pref.store.PrefStore;
import app.ui.base.AppUtilsKt;

/**
 * The recorder service of API 23 to 28. It takes the phone-state receiver's intents: show and hide
 * the caller-ID window of a ringing call, and start and stop recording a call with the recorder
 * engine, into the folder key_recordingpath names.
 */
public class CallRecorderService extends Service implements Observer<Intent> {
    /**
     * Built with the service as its argument when the object is constructed, before onCreate. The
     * simple name CallReceiver refers to this import, which is why onCreate spells out the other
     * class in full.
     */
    public final CallReceiver recorder = new CallReceiver(this);
    public CallOverlay overlay;

    @Override
    public void onCreate() {
        super.onCreate();
        com.peltanor.callrecorder.forandroid.nativeCallRecorder.CallReceiver.callIntentData.observeForever(this);
    }

    @Override
    public void onChanged(Intent intent) {
        String number = intent.getStringExtra("extra_phone_number");
        // A missing call type reads as 1.
        int callType = intent.getIntExtra("extra_call_type", 1);
        // String.valueOf turns a null action into the text "null", which matches no case instead
        // of making the switch throw.
        switch (String.valueOf(intent.getAction())) {
            case "action_show_pop_up":
                // A window left from an earlier ring (missed, or closed by its cross) goes first.
                hideOverlay();
                // Build.VERSION_CODES.M is API 23; below it there is no overlay permission, so
                // drawing counts as allowed.
                boolean canDraw = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
                if (canDraw && PreferenceStore.getInstance(this).getBoolean(getString(R.string.key_pop_up_caller_id))) {
                    overlay = new CallOverlay(this);
                    // The caller's name is looked up by the raw number in the "contact"
                    // preferences, and is empty when no entry exists.
                    String name = getSharedPreferences("contact", MODE_PRIVATE).getString(number, "");
                    overlay.showOverlay(number, callType, RecordingUtils.getCountryCode(this), name);
                }
                break;
            case "action_hide_pop_up":
                hideOverlay();
                break;
            case "action_start_record":
                AppUtilsKt.saveRecordingPrefs(this);
                PrefStore.putString(this, "PrefDirPath", RecordingUtils.getRecordingDirectory(this));
                recorder.startRecord(this, number, callType);
                break;
            case "action_stop_record":
                hideOverlay();
                recorder.stopRecord(this);
                break;
        }
    }

    public void hideOverlay() {
        if (overlay != null) {
            overlay.removeOverlay();
            overlay = null;
        }
    }

    @Override
    public void onDestroy() {
        com.peltanor.callrecorder.forandroid.nativeCallRecorder.CallReceiver.callIntentData.removeObserver(this);
        recorder.stopRecord(this);
        hideOverlay();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
