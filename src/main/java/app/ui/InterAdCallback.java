/*
 * Kotlin Function1 callback that stores the InterAdPair it receives in the inbox fragment's
 * interstitialAd field, replacing any earlier value, and returns null.
 */
package app.ui;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;
import com.dev.bytes.adsmanager.InterAdPair;

public final class InterAdCallback implements kotlin.jvm.functions.Function1 {
    public final InboxFragment fragment;

    public InterAdCallback(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        fragment.interstitialAd = (InterAdPair) obj;
        return null;
    }

}
