/*
 * A Kotlin Function1 that ignores its argument and sets the activity's exitDialogShown flag to
 * true.
 */
package app.ui.listeners;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;

public final class MainAdCallback implements kotlin.jvm.functions.Function1 {
    public final MainActivity activity;

    public MainAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        activity.exitDialogShown = true;
        return null;
    }
}
