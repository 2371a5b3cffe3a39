/*
 * Routes a click on the call popup's close control to CallPopupActivity.goToHome, with no
 * isClickAllowed check.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.CallPopupActivity;

/**
 * The popup's cross: closes the popup and goes home.
 */
public final class CallPopupCloseClickListener implements View.OnClickListener {
    /**
     * The target of goToHome, held for the listener's lifetime.
     */
    public final CallPopupActivity activity;

    public CallPopupCloseClickListener(CallPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.goToHome();
    }
}
