/*
 * Closes the call popup's note dialog through CallPopupActivity.dismissDialog().
 * CallPopupOpenListener sets it as the dialog's "no" button.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.CallPopupActivity;

public final class CallPopupDismissListener implements View.OnClickListener {
    public final CallPopupActivity activity;

    public CallPopupDismissListener(CallPopupActivity callPopupActivity) {
        this.activity = callPopupActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.dismissDialog();
    }
}
