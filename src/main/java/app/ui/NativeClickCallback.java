/*
 * Shared stateless Kotlin no-argument callback for the inbox that only logs a native ad click and
 * returns null.
 */
package app.ui;

import timber.log.Timber;

public final class NativeClickCallback implements kotlin.jvm.functions.Function0 {
    public static final NativeClickCallback instance = new NativeClickCallback();

    @Override
    public final Object invoke() {
        Timber.i("onNativeClicked ");
        return null;
    }
}
