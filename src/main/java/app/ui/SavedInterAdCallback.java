/*
 * Kotlin Function1 callback that stores the InterAdPair it receives in the saved fragment's
 * interAd field, replacing any earlier value, and returns null.
 */
package app.ui;

import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;
import com.dev.bytes.adsmanager.InterAdPair;

public final class SavedInterAdCallback implements kotlin.jvm.functions.Function1 {
    public final SavedFragment fragment;

    public SavedInterAdCallback(SavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        fragment.interAd = (InterAdPair) obj;
        return null;
    }

}
