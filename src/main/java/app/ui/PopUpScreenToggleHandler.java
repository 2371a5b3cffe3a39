/*
 * Function1 callback that PopUpScreenSwitchListener hands to the draw-over dialog. It unchecks
 * popUpScreenSwitch and stores false under key_pop_up_screen, so the switch and the saved setting
 * both read off. Its argument is ignored and it returns null.
 */
package app.ui;

import com.peltanor.callrecorder.forandroid.R;

import app.media.PreferenceStore;

public final class PopUpScreenToggleHandler implements kotlin.jvm.functions.Function1 {


    public final PopUpScreenSwitchListener switchListener;

    public PopUpScreenToggleHandler(PopUpScreenSwitchListener switchListener) {

        this.switchListener = switchListener;
    }

    @Override
    public final Object invoke(Object obj) {
        switchListener.settingFragment.popUpScreenSwitch.setChecked(false);
        PreferenceStore.getInstance(switchListener.settingFragment).putBoolean(switchListener.settingFragment.getString(R.string.key_pop_up_screen), false);
        return null;
    }
}
