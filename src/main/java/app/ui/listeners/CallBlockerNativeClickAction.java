/*
 * A stateless callback that writes an onNativeClicked log line under a fixed tag and returns null;
 * the single INSTANCE serves every caller.
 */
package app.ui.listeners;

import timber.log.Timber;
import kotlin.jvm.functions.Function0;

public final class CallBlockerNativeClickAction implements Function0<Object> {
        public static final CallBlockerNativeClickAction INSTANCE = new CallBlockerNativeClickAction();

        @Override
        public final Object invoke() {
            Timber.tag("adtesting-- ").i("onNativeClicked ");
            return null;
        }
    }
