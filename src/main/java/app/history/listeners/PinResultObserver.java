package app.history.listeners;

import com.welsavel.privatevideo.downloaderx.activities.PinLockScreen;

public final class PinResultObserver implements e.q.s {
    public final PinLockScreen activity;

    /**
     * A null result is ignored. Otherwise the value read from it must be a Boolean, or the cast
     * throws.
     */
    @Override
    public final void a(Object obj) {
        PinLockScreen lockScreen = activity;
        f.f.a.d.a result = (f.f.a.d.a) obj;
        if (result != null) {
            Boolean conf = (Boolean) result.a;
            lockScreen.showPinFragment(conf);
        }

    }

    public PinResultObserver(PinLockScreen activity) {
        this.activity = activity;
    }
}
