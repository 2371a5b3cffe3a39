/*
 * A shared callback that takes the loaded object, ignores it and returns null, for callers that
 * need a load handler but have no work to do.
 */
package app.ui.listeners;

import kotlin.jvm.functions.Function1;

public final class MainNativeAdLoadListener implements Function1<Object, Object> {
        public static final MainNativeAdLoadListener INSTANCE = new MainNativeAdLoadListener();

        @Override
        public final Object invoke(Object nativeAd) {
            // nothing to do with the loaded ad
            return null;
        }
    }
