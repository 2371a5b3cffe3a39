/*
 * A shared listener that does nothing. Setting it on a view makes the view clickable but gives
 * taps no effect.
 */
package app.ui.listeners;

import android.view.View;

public final class MainEmptyClickListener implements View.OnClickListener {
        public static final MainEmptyClickListener INSTANCE = new MainEmptyClickListener();

        @Override
        public final void onClick(View v) {
            // intentionally does nothing
        }
    }
