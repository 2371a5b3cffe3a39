/*
 * Tracks one call at a time across phone broadcasts, using fields that persist between onReceive
 * calls. An outgoing-call broadcast or a ringing state supplies the number, and ringing marks the
 * call as incoming. Off-hook starts recording only when none is running, and idle stops it and
 * resets the call state. startRecord builds the output path from the Pref* settings and starts
 * MediaRecorder. stopRecord stops it, makes a Recording and hands it to insertRecording.
 */
package app.pref.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.CallPopupActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.callrecorder.helpers.NumberPrefSaver;
import app.media.PreferenceStore;
import app.pref.store.PrefStore;
import app.ui.base.AppUtilsKt;
import kotlin.Unit;
import timber.log.Timber;

/**
 * The recorder engine. As a receiver of the phone-state broadcasts it records each call: from the
 * answer of an incoming call or the start of an outgoing one until hang-up, with MediaRecorder and
 * the Pref* settings, written from the user's recording settings as each call starts. A finished recording is added to the database, and the after-call
 * popup opens when key_pop_up_screen is on.
 */
public class CallReceiver extends BroadcastReceiver {
    public final Context context;
    public MediaRecorder recorder;
    public String filePath;
    public long startTime;
    public String number;
    public int callType;
    /**
     * Set on RINGING and cleared on IDLE, so an off-hook without ringing first is taken as
     * outgoing.
     */
    public boolean ringing;

    public CallReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This broadcast only stores the dialed number; the off-hook state that follows starts the
        // recording.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String incoming = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            ringing = true;
            number = incoming;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) && recorder == null && PrefStore.getBoolean(context, "PrefSaveFile")) {
            AppUtilsKt.saveRecordingPrefs(context);
            // An empty or missing number is recorded as "Private Number". Type 1 means the phone
            // rang first; type 2 means it did not.
            startRecord(context, TextUtils.isEmpty(number) ? "Private Number" : number, ringing ? 1 : 2);
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            stopRecord(context);
            // Clears the call state so the next call starts fresh, even if no recording was
            // running.
            ringing = false;
            number = null;
        }
    }

    /** Starts recording the call with number into the PrefDirPath folder. */
    public void startRecord(Context context, String number, int callType) {
        this.number = number;
        this.callType = callType;
        // Caller names are cached in the "contact" preferences by number and fetched only when not
        // yet cached.
        if (!number.equals("Private Number")) {
            SharedPreferences contacts = context.getSharedPreferences("contact", Context.MODE_PRIVATE);
            if (contacts.getString(number, null) == null) {
                AppUtilsKt.fetchCallerName(context, number, new NumberPrefSaver(contacts, number, context));
            }
        }
        File dir = new File(PrefStore.getString(context, "PrefDirPath"));
        dir.mkdirs();
        int outputFormat = PrefStore.getInt(context, "PrefOutputFormat");
        String name = PrefStore.getString(context, "PrefFileName");
        if (PrefStore.getBoolean(context, "PrefShowPhoneNumber")) {
            // Keeps only digits and '+', so "+1 555-0100" adds "_+15550100" to the name.
            name += "_" + number.replaceAll("[^0-9+]", "");
        }
        if (PrefStore.getBoolean(context, "PrefShowSeed")) {
            name += "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        }
        // The extension follows the output format. For example, PrefOutputFormat unset reads as 0
        // and gives ".3gp".
        filePath = new File(dir, name + extension(outputFormat)).getAbsolutePath();
        startTime = System.currentTimeMillis();
        try {
            recorder = new MediaRecorder();
            // The source, format, encoder and output file are set before prepare and start, the
            // order MediaRecorder requires.
            recorder.setAudioSource(PrefStore.getInt(context, "PrefAudioSource"));
            recorder.setOutputFormat(outputFormat);
            recorder.setAudioEncoder(PrefStore.getInt(context, "PrefAudioEncoder"));
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Timber.e(e, "recorder did not start");
            if (recorder != null) {
                // On any failure the recorder is released and nulled, so a later off-hook may try
                // again and stopRecord does nothing.
                recorder.release();
            }
            recorder = null;
        }
    }

    /** Stops the recording, if one runs, and hands the file on. */
    public void stopRecord(Context context) {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Timber.e(e, "recorder did not stop cleanly");
        }
        recorder.release();
        recorder = null;
        // Whole seconds since start. For example, 125000 ms gives 125 s, shown below as "02:05".
        long seconds = (System.currentTimeMillis() - startTime) / 1000;
        // Uses the cached caller name if there is one, and the number otherwise.
        String name = context.getSharedPreferences("contact", Context.MODE_PRIVATE).getString(number, number);
        Recording recording = new Recording(startTime, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(startTime)),
                name, number, callType, filePath, new File(filePath).getName(),
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60), "No Note", false, false, false, false);
        Context appContext = context.getApplicationContext();
        // The callback gets the saved value from insertRecording and passes it to the popup as
        // "recording_file".
        AppUtilsKt.insertRecording(recording, appContext, saved -> {
            // Before Android M no overlay permission is needed; from M on, the popup opens only if
            // the app may draw over others.
            boolean canShow = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(appContext);
            if (canShow && PreferenceStore.getInstance(appContext).getBoolean(appContext.getString(R.string.key_pop_up_screen))) {
                appContext.startActivity(new Intent(appContext, CallPopupActivity.class)
                        .putExtra("recording_file", saved)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return Unit.INSTANCE;
        });
    }

    /** The file extension of a MediaRecorder output format. */
    public static String extension(int outputFormat) {
        switch (outputFormat) {
            case MediaRecorder.OutputFormat.MPEG_4:
                return ".mp4";
            case MediaRecorder.OutputFormat.AMR_NB:
            case MediaRecorder.OutputFormat.AMR_WB:
                return ".amr";
            case MediaRecorder.OutputFormat.AAC_ADTS:
                return ".aac";
            default:
                return ".3gp";
        }
    }
}
