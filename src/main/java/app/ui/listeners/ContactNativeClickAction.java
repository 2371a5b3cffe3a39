package app.ui.listeners;

import timber.log.Timber;
import com.peltanor.callrecorder.forandroid.activity.ContactListActivity;

import kotlin.jvm.functions.Function0;

/**
 * A shared stateless instance. A native ad click here only writes a log line.
 */
public final class ContactNativeClickAction implements Function0 {
    public static final ContactNativeClickAction instance = new ContactNativeClickAction();

    @Override
    public final Object invoke() {
        int defaultIndex = ContactListActivity.DEFAULT_INDEX;
        Timber.i("onNativeClicked ", new Object[0]);
        return null;
    }
}
