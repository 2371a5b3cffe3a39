package app.ui.listeners;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;

/**
 * Marks the exit dialog as shown for any result. The result value itself is not read.
 */
public final class MainAdCallback implements j.r.b.l_2 {
    public final MainActivity activity;

    public MainAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // j.r.b.l_2
    public final Object invoke(Object p0) {
        MainActivity activity = this.activity;
        f.n.b.c.a.a0.b result = (f.n.b.c.a.a0.b) p0;
        activity.exitDialogShown = true;
        return null;
    }
}
