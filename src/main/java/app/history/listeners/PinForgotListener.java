/*
 * On click, opens the SecurityQuestion screen, looked up by class name, with the "forget_password"
 * action. It then finishes the lock screen, so Back does not return to it.
 */
package app.history.listeners;

import android.content.Intent;
import android.view.View;

import com.welsavel.privatevideo.downloaderx.activities.PinLockScreen;

public final class PinForgotListener implements View.OnClickListener {
    public final PinLockScreen activity;

    @lombok.SneakyThrows
    @Override
    public final void onClick(View it) {
        PinLockScreen lockScreen = activity;
        lockScreen.startActivity(new
                Intent(lockScreen, Class.forName("com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion")).setAction("forget_password"));
        lockScreen.finish();

    }

    public PinForgotListener(PinLockScreen activity) {
        this.activity = activity;
    }
}
