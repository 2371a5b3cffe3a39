/*
 * Click listener with an empty body, kept as one shared instance for views that need a handler
 * with no effect.
 */
package app.ui.listeners;

import android.view.View;

public final class NoopCallPopupClickListener implements View.OnClickListener {
    public static final NoopCallPopupClickListener INSTANCE = new NoopCallPopupClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
