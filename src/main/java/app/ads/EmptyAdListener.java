/*
 * An AppOpenAdX.Callback whose onFinished does nothing, for callers that need no completion
 * signal.
 */
package app.ads;

import com.peltanor.callrecorder.forandroid.AppOpenAdX;

public final class EmptyAdListener implements AppOpenAdX.Callback {
    @Override
    public void onFinished() {
        // no-op
    }
}
