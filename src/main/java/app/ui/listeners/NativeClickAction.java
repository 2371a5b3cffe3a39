/*
 * Kotlin no-argument callback shared as a single instance. Invoking it only logs a native-click
 * info message and returns null.
 */
package app.ui.listeners;

import timber.log.Timber;

import kotlin.jvm.functions.Function0;

public final class NativeClickAction implements Function0<Object> {
    public static final NativeClickAction INSTANCE = new NativeClickAction();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Timber.i("onNativeClicked ");
        return null;
    }
}
