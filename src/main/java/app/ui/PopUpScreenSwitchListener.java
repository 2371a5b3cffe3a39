/*
 * Handles the pop-up screen switch: the new state is saved under key_pop_up_screen and mirrored on
 * popUpScreenSwitch. The switch may be turned on while either recording service runs, on Android
 * 6.0 or later, without overlay permission. In that case a draw-over dialog is shown with request
 * code 1003 and a PopUpScreenToggleHandler, which can switch both the switch and the setting back
 * off.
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

public class PopUpScreenSwitchListener implements RMSwitch.RMSwitchObserver {

    public final SettingFragment settingFragment;

    public PopUpScreenSwitchListener(SettingFragment settingFragment) {

        this.settingFragment = settingFragment;
    }

    @Override
    public void onCheckStateChange(RMSwitch rmSwitch, boolean isChecked) {
        PreferenceStore.getInstance(settingFragment).putBoolean(settingFragment.getString(R.string.key_pop_up_screen), isChecked);
        if (isChecked) {
            settingFragment.popUpScreenSwitch.setChecked(isChecked);
            // If neither recording service is running, no overlay permission check is made and the
            // switch simply stays on.
            if (settingFragment.isServiceRunning(CallRecorderService.class) || settingFragment.isServiceRunning(CallRecordService.class)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(settingFragment)) {
                        AppUtilsKt.showDrawOverDialog(settingFragment, 1003, new PopUpScreenToggleHandler(this));
                    }
                }
            }

        } else {

            settingFragment.popUpScreenSwitch.setChecked(isChecked);
        }
    }
}
