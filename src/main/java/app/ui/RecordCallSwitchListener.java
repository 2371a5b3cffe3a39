/*
 * Applies the record-calls switch. Each change is first saved under key_recordcall and mirrored on
 * recordingSwitch. Turning it on takes one of two routes by platform level. On Android 6.0 to 9 it
 * starts CallRecorderService and makes sure a .nomedia file exists in the recording folder. On
 * other levels it starts or stops CallRecordService according to the saved flag. If no flag is
 * stored, it writes a set of default recording settings and starts CallRecordService. Turning the
 * switch off stops whichever of the two services is running.
 */
package app.ui;

import timber.log.Timber;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.documentfile.provider.DocumentFile;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.callrecord.service.CallRecordService;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;
import com.peltanor.callrecorder.forandroid.nativeCallRecorder.CallRecorderService;
import com.rm.rmswitch.RMSwitch;

import app.callrecorder.helpers.RecordingUtils;
import app.media.PreferenceStore;
import app.pref.Prefs;
import app.pref.store.PrefStore;
import app.text.StringHelper;
import app.ui.base.AppUtilsKt;

import java.io.File;
import java.util.ArrayList;

public class RecordCallSwitchListener implements RMSwitch.RMSwitchObserver {


    public final SettingFragment settingFragment;

    public RecordCallSwitchListener(SettingFragment settingFragment) {

        this.settingFragment = settingFragment;
    }

    @Override
    public void onCheckStateChange(RMSwitch rmSwitch, boolean isChecked) {
        // Written before the branches below, which read key_recordcall back.
        PreferenceStore.getInstance(settingFragment).putBoolean(settingFragment.getString(R.string.key_recordcall), isChecked);
        if (isChecked) {
            settingFragment.recordingSwitch.setChecked(isChecked);

            // API 23 up to, but not including, API 29; for example, Android 9 (API 28) takes this
            // branch and Android 10 (API 29) takes the branches below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                // The service is started only when isServiceRunning reports it stopped.
                if (PreferenceStore.getInstance(settingFragment).getBoolean(settingFragment.getString(R.string.key_recordcall))
                        && !settingFragment.isServiceRunning(CallRecorderService.class)) {
                    settingFragment.startService(new Intent(settingFragment, CallRecorderService.class));
                }
                // Keep recordings out of the media scanner
                String directory = RecordingUtils.getRecordingDirectory(settingFragment);
                if (!new File(StringHelper.concatStrings(directory, "/.nomedia")).exists()) {
                    try {
                        // With a saved tree Uri, the marker is created through DocumentFile with
                        // that tree as its parent. Without one, it is created as a plain File
                        // inside directory.
                        String treeUri = AppUtilsKt.getSavedRecordingUri(settingFragment);
                        if (treeUri == null) {
                            new File(directory, ".nomedia").createNewFile();
                        } else {
                            DocumentFile.fromTreeUri(settingFragment, Uri.parse(treeUri)).createFile("*", ".nomedia");
                        }
                    } catch (Exception ex) {
                        // Any failure creating the marker is logged and swallowed; the switch
                        // stays on and the service start above still stands.
                        ex.printStackTrace();
                        AppUtilsKt.logTest("Exception: " + ex.toString());
                    }
                }

            } else if (PreferenceStore.getInstance(settingFragment).containsKey(settingFragment.getString(R.string.key_recordcall))) {

                // With a stored flag, the service follows it. True starts recording through
                // startCallRecording when CallRecordService is not running. False stops
                // CallRecordService if it runs.
                if (PreferenceStore.getInstance(settingFragment).getBoolean(settingFragment.getString(R.string.key_recordcall))) {
                    if (!settingFragment.isServiceRunning(CallRecordService.class)) {
                        AppUtilsKt.startCallRecording(settingFragment, false);
                        Timber.i("1");
                    }

                } else {
                    if (settingFragment.isServiceRunning(CallRecordService.class)) {
                        settingFragment.stopService(new Intent(settingFragment, CallRecordService.class));
                    }
                }

            } else {
                // Reached when containsKey finds no key_recordcall entry. Recording is enabled,
                // and defaults go to PreferenceStore and to PrefStore under the Pref keys, all
                // built on CallRecorder/.Recordings under external storage.
                PreferenceStore.getInstance(settingFragment).putBoolean(settingFragment.getString(R.string.key_recordcall), true);
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CallRecorder/.Recordings";
                ArrayList<String> pathList = new ArrayList<>();
                pathList.add(path);
                PreferenceStore.getInstance(settingFragment).putStringList(settingFragment.getString(R.string.key_path_list), pathList);
                PreferenceStore.getInstance(settingFragment).putString(settingFragment.getString(R.string.key_recordingpath), path);
                PreferenceStore.getInstance(settingFragment).putString(settingFragment.getString(R.string.inbox_key), "5");
                PrefStore.putString(settingFragment, "PrefFileName", "Record");
                // PrefDirName and the first PrefDirPath are read back from Prefs under
                // key_recordingpath, falling back to an empty string when absent.
                PrefStore.putString(settingFragment, "PrefDirName", Prefs.getInstance(settingFragment).sharedPrefs.getString(settingFragment.getString(R.string.key_recordingpath), ""));
                PrefStore.putString(settingFragment, "PrefDirPath", Prefs.getInstance(settingFragment).sharedPrefs.getString(settingFragment.getString(R.string.key_recordingpath), ""));
                PrefStore.putInt(settingFragment, "PrefAudioSource", 4);
                PrefStore.putInt(settingFragment, "PrefAudioEncoder", 1);
                PrefStore.putInt(settingFragment, "PrefOutputFormat", 3);
                PrefStore.putBoolean(settingFragment, "PrefShowSeed", true);
                PrefStore.putBoolean(settingFragment, "PrefShowPhoneNumber", true);
                // Later writes replace earlier ones for the same key, so PrefFileName ends as
                // CallRecorder and PrefDirPath as path.
                PrefStore.putString(settingFragment, "PrefFileName", "CallRecorder");
                PrefStore.putString(settingFragment, "PrefDirPath", path);
                PrefStore.putInt(settingFragment, "PrefAudioSource", 4);
                PrefStore.putBoolean(settingFragment, "PrefShowSeed", true);
                PrefStore.putBoolean(settingFragment, "PrefSaveFile", true);
                Timber.d("Save file enabled");

                // CallRecordService is started explicitly by class once the defaults are in place.
                Intent animationIntent = new Intent();
                animationIntent.setClass(settingFragment, CallRecordService.class);
                settingFragment.startService(animationIntent);
                Timber.d("startService()");
                Timber.i("3");
                Timber.i("2");
            }
        } else {

            settingFragment.recordingSwitch.setChecked(isChecked);

            // The two services are checked and stopped separately, because the branch taken when
            // switching on depends on the platform level.
            if (settingFragment.isServiceRunning(CallRecordService.class)) {

                Intent svc = new Intent(settingFragment, CallRecordService.class);

                settingFragment.stopService(svc);

            }

            if (settingFragment.isServiceRunning(CallRecorderService.class)) {

                Intent svc = new Intent(settingFragment, CallRecorderService.class);

                settingFragment.stopService(svc);

            }
        }
    }
}
