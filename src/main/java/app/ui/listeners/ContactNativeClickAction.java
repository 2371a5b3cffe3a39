/*
 * A shared stateless callback that, when invoked with no arguments, only logs a native click and
 * returns null.
 */
package app.ui.listeners;

import timber.log.Timber;

import kotlin.jvm.functions.Function0;

public final class ContactNativeClickAction implements Function0 {
    public static final ContactNativeClickAction instance = new ContactNativeClickAction();

    @Override
    public final Object invoke() {
        Timber.i("onNativeClicked ");
        return null;
    }
}
