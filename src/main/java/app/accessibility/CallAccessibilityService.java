/*
 * Accessibility service that only writes Timber debug lines when created, when connected and on
 * each event; it does not read the events and does nothing when interrupted.
 */
package app.accessibility;

import timber.log.Timber;
import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class CallAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Timber.d("callrecorder: onAccessibilityEvent");

    }

    @Override
    public void onInterrupt() {


    }

    @Override
    public void onServiceConnected() {

        Timber.d("callrecorder: onServiceConnected");
    }

    @Override
    public void onCreate() {
        Timber.d("callrecorder: onCreate");
    }
}
