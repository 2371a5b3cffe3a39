/*
 * A shared stateless callback for the main screen that only logs a native click when invoked and
 * returns null.
 */
package app.ui.listeners;

import timber.log.Timber;

import kotlin.jvm.functions.Function0;

public final class MainNativeClickAction implements Function0 {

    public static final MainNativeClickAction instance = new MainNativeClickAction();

    @Override
    public final Object invoke() {
        Timber.i("onNativeClicked ");
        return null;
    }
}
