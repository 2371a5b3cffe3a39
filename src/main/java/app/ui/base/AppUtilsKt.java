/*
 * Static helpers shared by the screens. They cover permission and accessibility checks, intents
 * for dialing, SMS and sharing, and the draw-over permission dialogs. Several launchers start
 * contact lookup, recording insert, file move and path update work as coroutines on the IO
 * dispatcher. Each launcher builds a new scope and returns at once, so results arrive only through
 * the callback passed in. startCallRecording calls saveRecordingPrefs before starting
 * CallRecordService, so the Pref* keys are written before the service is started.
 */
package app.ui.base;

import timber.log.Timber;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.callrecord.service.CallRecordService;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import app.db.RecordingViewModel;
import app.media.CancelClickListener;
import app.media.ContactNameLookup;
import app.media.FileMover;
import app.media.FunctionClickListener;
import app.media.InsertRecordingCoroutine;
import app.media.NoOpClickListener;
import app.media.OverlayPermissionRequestListener;
import app.media.OverlaySettingsListener;
import app.media.PreferenceStore;
import app.media.UpdateRecordingPathCoroutine;
import app.pref.store.PrefStore;
import app.pref.Prefs;
import app.text.StringHelper;

import kotlin.jvm.functions.Function1;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public class AppUtilsKt {

    /**
     * Each view referenced by the group gets its own FunctionClickListener wrapping the same
     * function. The ids are looked up from the group's root view, so they must belong to that
     * hierarchy.
     */
    public static final void setGroupClickListener(Group group, Function1<? super View, kotlin.Unit> listener) {
        for (int id : group.getReferencedIds()) {
            View view = group.getRootView().findViewById(id);
            view.setOnClickListener(new FunctionClickListener(listener));
        }
    }

    public static final boolean hasStoragePermission(Context activity) {
        // The check is made only for API 23 to 32. Below and above that range, permission is
        // treated as granted. In between, the result must be PERMISSION_GRANTED.
        return Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT >= 33 || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Fills the dialer with the number through a tel: URI. The dialer is only started if some
     * activity resolves ACTION_DIAL; otherwise nothing happens.
     */
    public static void dialNumber(Context context, String number) {
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + number));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * ContactNameLookup.lookup runs in a new coroutine on the IO dispatcher. The caller gets the
     * name only through onName, after this method has returned.
     */
    public static final void fetchCallerName(Context context, String number, Function1<? super String, kotlin.Unit> onName) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ContactNameLookup(context, number, onName).lookup(continuation));
    }

    public static final void insertRecording(Recording recording, Context applicationContext, Function1<? super Recording, kotlin.Unit> onInserted) {
        // InsertRecordingCoroutine receives the recording and the callback. This call returns
        // before the insert has happened.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsertRecordingCoroutine(applicationContext, recording, onInserted, null));
    }

    /**
     * Reads the secure setting enabled_accessibility_services, a colon-separated list of flattened
     * component names. Returns true when one entry unflattens to the same ComponentName as
     * context's package plus cls. For example, "a/.X:a/.Y" is split into "a/.X" and "a/.Y", and
     * each is compared in turn.
     */
    public static final boolean isAccessibilityServiceEnabled(Context context, Class<?> cls) {
        // On API 26 and below no check is made and the service counts as enabled.
        if (Build.VERSION.SDK_INT <= 26) {
            return true;
        }
        ComponentName expectedComponentName = new ComponentName(context, cls);
        String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
        // A missing setting means no accessibility service is enabled at all.
        if (enabledServicesSetting == null) {
            return false;
        }
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
        colonSplitter.setString(enabledServicesSetting);
        while (colonSplitter.hasNext()) {
            String componentNameString = colonSplitter.next();
            // unflattenFromString gives null for an entry it cannot parse, and that entry is
            // skipped.
            ComponentName enabledService = ComponentName.unflattenFromString(componentNameString);
            if (enabledService != null && enabledService.equals(expectedComponentName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the string stored under uri_tree in the default shared preferences, or null if it
     * was never stored.
     */
    public static final String getSavedRecordingUri(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("uri_tree", null);
    }

    public static void logTest(String message) {
        // Logs the message with " testing" appended, at debug level.
        Timber.d(StringHelper.concatStrings(message, " testing"));
    }

    public static void logTestWith(String message, String prefix) {
        // Passing the text as the "%s" argument keeps any '%' in prefix or message from being read
        // as a format specifier.
        Timber.d("%s", StringHelper.concatThreeStrings(prefix, " testing1  ", message));
    }

    public static final void convertAudioFile(String inputPath, String outputPath, Function1<? super String, kotlin.Unit> onMoved) {
        // FileMover.move runs on the IO dispatcher, with outputPath passed as the first
        // constructor argument and inputPath as the second. onMoved is handed to the mover.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FileMover(outputPath, inputPath, onMoved).move(continuation));
    }

    public static void setActivityTitleFromManifest(Activity activity) {
        try {
            // labelRes is 0 when the manifest gives the activity no label resource, and then the
            // current title is kept. A NameNotFoundException is only printed.
            int labelRes = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA).labelRes;
            if (labelRes != 0) {
                activity.setTitle(labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the number to a messaging app through a SENDTO intent with an sms: URI.
     */
    public static void sendSms(Context context, String number) {
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType("vnd.android-dir/mms-sms");
        intent.setData(Uri.parse("sms:" + number));
        // With no app for messages, as on a tablet without telephony, a toast says so.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    public static final void shareSoundFile(String filePath, Context ctx) {
        try {
            File soundFile = new File(filePath);
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for this provider authority. The catch below only prints it, and then no
            // chooser appears.
            Uri uri = FileProvider.getUriForFile(ctx, "com.peltanor.callrecorder.forandroid.provider", soundFile);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/octet-stream");
            intent.setType("audio/*");
            // The read grant lets the app picked in the chooser open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            ctx.startActivity(Intent.createChooser(intent, "Share Sound File"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog appears only when the activity is not finishing, the API is 23 or later and
     * overlays are not yet allowed. It cannot be cancelled by back or outside touch. OK is handled
     * by OverlaySettingsListener and Cancel does nothing.
     */
    public static final void showDrawOverWarning(Activity activity) {
        if (!activity.isFinishing()) {
            try {
                if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(R.string.draw_over);
                    builder.setCancelable(false);
                    builder.setPositiveButton(android.R.string.ok, new OverlaySettingsListener(activity));
                    builder.setNegativeButton(android.R.string.cancel, NoOpClickListener.INSTANCE);
                    builder.show();
                }
            } catch (WindowManager.BadTokenException e) {
                Log.e("WindowManagerBad ", e.toString());
            }
        }
    }

    /**
     * Shows the same dialog as showDrawOverWarning. Here OK passes requestCode to
     * OverlayPermissionRequestListener so the caller can match the result, and Cancel wraps
     * cancelClick in CancelClickListener.
     */
    public static final void showDrawOverDialog(Activity activity, int requestCode, Function1<? super Boolean, kotlin.Unit> cancelClick) {
        if (!activity.isFinishing()) {
            try {
                if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(R.string.draw_over);
                    builder.setCancelable(false);
                    builder.setPositiveButton(android.R.string.ok, new OverlayPermissionRequestListener(activity, requestCode));
                    builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(cancelClick));
                    builder.show();
                }
            } catch (WindowManager.BadTokenException e) {
                Log.e("WindowManagerBad ", e.toString());
            }
        }
    }

    /** Writes the recorder engine's Pref* settings from the user's recording settings. */
    public static void saveRecordingPrefs(Context context) {
        String audioFormatValue = PreferenceStore.getInstance(context).getString(context.getString(R.string.key_audioformat));
        // An empty stored format becomes 0, which is mapped to output format 3 further down. Any
        // other value goes through Integer.parseInt, which throws NumberFormatException on
        // non-numeric text.
        int audioFormat = audioFormatValue.equals("") ? 0 : Integer.parseInt(audioFormatValue);
        String recordingPath = PreferenceStore.getInstance(context).getString(context.getString(R.string.key_recordingpath));
        // keeps the last ':'-separated entry of the path
        for (String item : recordingPath.split(":")) {
            // For "a:b:c" the loop leaves recordingPath as "c". A path without ':' stays as it is,
            // and an empty path stays empty.
            recordingPath = item;
            System.out.println("item = " + item);
        }

        String audioSourceValue = PreferenceStore.getInstance(context).getString(context.getString(R.string.key_audiosource));
        // As with the format, an empty source becomes 0, which is later mapped to audio source 4.
        int audioSource = audioSourceValue.equals("") ? 0 : Integer.parseInt(audioSourceValue);

        PreferenceStore.getInstance(context).getString(context.getString(R.string.key_recordingpath));
        // This first group writes defaults. PrefFileName, PrefDirPath, PrefAudioSource and
        // PrefOutputFormat are written again below, and the later value is the one that remains.
        PrefStore.putString(context, "PrefFileName", "Record");
        // PrefDirName keeps the raw stored path, including any ':' parts, read through Prefs with
        // "" as the default.
        PrefStore.putString(context, "PrefDirName", Prefs.getInstance(context).sharedPrefs.getString(context.getString(R.string.key_recordingpath), ""));
        PrefStore.putString(context, "PrefDirPath", Prefs.getInstance(context).sharedPrefs.getString(context.getString(R.string.key_recordingpath), ""));
        PrefStore.putInt(context, "PrefAudioSource", 4);
        PrefStore.putInt(context, "PrefAudioEncoder", 1);
        PrefStore.putInt(context, "PrefOutputFormat", 3);
        PrefStore.putBoolean(context, "PrefShowSeed", true);
        PrefStore.putBoolean(context, "PrefShowPhoneNumber", true);
        PrefStore.putString(context, "PrefFileName", "CallRecordingFile");
        // PrefDirPath ends up as the last ':' entry, replacing the raw path written above.
        PrefStore.putString(context, "PrefDirPath", recordingPath);
        // A 0 from an empty setting maps to source 4 and format 3. For example, a stored format
        // "2" writes 2, while an empty one writes 3.
        PrefStore.putInt(context, "PrefAudioSource", audioSource == 0 ? 4 : audioSource);
        PrefStore.putInt(context, "PrefOutputFormat", audioFormat == 0 ? 3 : audioFormat);
        PrefStore.putBoolean(context, "PrefShowSeed", true);
        PrefStore.putBoolean(context, "PrefSaveFile", true);
        Timber.d("Save file enabled");
    }

    public static void startCallRecording(Context context, boolean foreground) {
        // The recorder prefs are written first, so they are already stored when CallRecordService
        // is started.
        saveRecordingPrefs(context);
        Intent startServiceIntent = new Intent();
        startServiceIntent.setClass(context, CallRecordService.class);
        if (foreground) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later, a service started with startForegroundService must call
                // startForeground soon after, or the system stops the app.
                context.startForegroundService(startServiceIntent);
            } else {
                context.startService(startServiceIntent);
            }
        } else {
            context.startService(startServiceIntent);
        }
        Timber.d("startService()");
        Timber.i("3");
    }

    public static final void updateRecordingPath(RecordingViewModel recordingViewModel, String path, int recordingId, Function1<? super Integer, kotlin.Unit> onUpdated) {
        // UpdateRecordingPathCoroutine receives the view model, the new path, the recording id and
        // onUpdated. This call returns before the update is done.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateRecordingPathCoroutine(recordingViewModel, path, recordingId, onUpdated, null));
    }

}
