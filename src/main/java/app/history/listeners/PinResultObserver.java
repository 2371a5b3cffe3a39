/*
 * Passes the Boolean value of each non-null PIN result to the lock screen's showPinFragment. A
 * null result is ignored, but a null value inside a result is passed on unchanged.
 */
package app.history.listeners;

import androidx.lifecycle.Observer;

import com.zenrezo.pflockscreen.security.PFResult;
import com.welsavel.privatevideo.downloaderx.activities.PinLockScreen;

public final class PinResultObserver implements Observer<PFResult<Boolean>> {
    public final PinLockScreen activity;

    @Override
    public final void onChanged(PFResult<Boolean> result) {
        PinLockScreen lockScreen = activity;
        if (result != null) {
            Boolean conf = result.value;
            lockScreen.showPinFragment(conf);
        }

    }

    public PinResultObserver(PinLockScreen activity) {
        this.activity = activity;
    }
}
