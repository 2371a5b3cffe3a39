/*
 * Click listener that calls removeOverlay on the CallOverlay it was built with, whichever view was
 * clicked.
 */
package app.media;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final CallOverlay host;

    public DelegatingClickListener(CallOverlay host) {
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        host.removeOverlay();
    }
}
