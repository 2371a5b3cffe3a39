/*
 * Reacts to the pop-up caller ID switch by storing its new state under key_pop_up_caller_id and
 * mirroring it on the fragment's callerIdSwitch. When the switch is turned on while either
 * recording service runs on API 23 or later without overlay permission, the draw-over dialog is
 * shown with request code 1002. Its cancel button is bound to a CallerIdToggleHandler built from
 * this listener.
 */
package app.ui;

import android.os.Build;
import android.provider.Settings;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.callrecord.service.CallRecordService;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;
import com.peltanor.callrecorder.forandroid.nativeCallRecorder.CallRecorderService;
import com.rm.rmswitch.RMSwitch;

import app.media.PreferenceStore;
import app.ui.base.AppUtilsKt;

public class PopUpSwitchListener implements RMSwitch.RMSwitchObserver {

    public final SettingFragment fragment;

    public PopUpSwitchListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckStateChange(RMSwitch rmSwitch, boolean isChecked) {
        PreferenceStore.getInstance(fragment).putBoolean(fragment.getString(R.string.key_pop_up_caller_id), isChecked);
        if (isChecked) {
            fragment.callerIdSwitch.setChecked(isChecked);
            // If neither service is running, no dialog is shown even without overlay permission.
            // showDrawOverDialog repeats the version and permission check itself.
            if ((fragment.isServiceRunning(CallRecorderService.class) || fragment.isServiceRunning(CallRecordService.class)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    !Settings.canDrawOverlays(fragment)) {
                AppUtilsKt.showDrawOverDialog(fragment, 1002, new CallerIdToggleHandler(PopUpSwitchListener.this));
            }
        } else {
            fragment.callerIdSwitch.setChecked(isChecked);
        }
    }
}
