/*
 * Stateless click listener, shared through INSTANCE, whose onClick has an empty body.
 */
package app.ui;

import android.view.View;

public final class NoOpSettingClickListener implements View.OnClickListener {
    public static final NoOpSettingClickListener INSTANCE = new NoOpSettingClickListener();

    // Intentionally does nothing
    @Override
    public final void onClick(View view) {
    }
}
