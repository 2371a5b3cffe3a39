/*
 * Stateless Function0, shared through INSTANCE, that logs a native click at info level and returns
 * null.
 */
package app.ui;

import timber.log.Timber;

public final class NativeClickLogger implements kotlin.jvm.functions.Function0 {
    public static final NativeClickLogger INSTANCE = new NativeClickLogger();

    @Override
    public final Object invoke() {
        Timber.i("onNativeClicked ");
        return null;
    }
}
