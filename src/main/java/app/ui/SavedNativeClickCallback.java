/*
 * Shared stateless Kotlin no-argument callback for the saved screen that only logs a native ad
 * click and returns null.
 */
package app.ui;

import timber.log.Timber;

public final class SavedNativeClickCallback implements kotlin.jvm.functions.Function0 {
    public static final SavedNativeClickCallback instance = new SavedNativeClickCallback();

    @Override
    public final Object invoke() {
        Timber.i("onNativeClicked ");
        return null;
    }
}
