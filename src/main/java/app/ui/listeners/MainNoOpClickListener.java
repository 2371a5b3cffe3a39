/*
 * A shared click listener that does nothing, for places that need a listener but want no action.
 */
package app.ui.listeners;

public final class MainNoOpClickListener implements android.view.View.OnClickListener {
    public static final MainNoOpClickListener instance = new MainNoOpClickListener();

    @Override
    public final void onClick(android.view.View view) {
    }
}
