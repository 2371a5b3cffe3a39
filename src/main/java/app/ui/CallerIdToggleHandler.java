package app.ui;

import com.peltanor.callrecorder.forandroid.R;

import app.media.PreferenceStore;

/**
 * Unchecks the caller ID switch and stores false under key_pop_up_caller_id, so the switch and the
 * preference agree.
 */
public final class CallerIdToggleHandler implements j.r.b.l_2 {


    public final PopUpSwitchListener switchListener;

    public CallerIdToggleHandler(PopUpSwitchListener switchListener) {

        this.switchListener = switchListener;
    }

    @Override
    public final Object invoke(Object obj) {
        this.switchListener.settingFragment.callerIdSwitch.setChecked(false);
        PreferenceStore.getInstance(this.switchListener.settingFragment).putBoolean2(this.switchListener.settingFragment.getString(R.string.key_pop_up_caller_id), false);
        return null;
    }
}
