/*
 * Function1 callback that unchecks the caller-id switch and stores false under
 * key_pop_up_caller_id, so the switch and the saved setting agree. The argument is ignored and
 * null is returned.
 */
package app.ui;

import com.peltanor.callrecorder.forandroid.R;

import app.media.PreferenceStore;

public final class CallerIdToggleHandler implements kotlin.jvm.functions.Function1 {


    public final PopUpSwitchListener switchListener;

    public CallerIdToggleHandler(PopUpSwitchListener switchListener) {

        this.switchListener = switchListener;
    }

    @Override
    public final Object invoke(Object obj) {
        this.switchListener.fragment.callerIdSwitch.setChecked(false);
        PreferenceStore.getInstance(this.switchListener.fragment).putBoolean(this.switchListener.fragment.getString(R.string.key_pop_up_caller_id), false);
        return null;
    }
}
