package app.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * Only logs its lifecycle and events. It reacts to no event, and onInterrupt has nothing to stop.
 */
public class CallAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        o.a.a.c.a("callrecorder: onAccessibilityEvent", new Object[0]);

    }

    @Override
    public void onInterrupt() {


    }

    @Override
    public void onServiceConnected() {

        o.a.a.c.a("callrecorder: onServiceConnected", new Object[0]);
    }

    @Override
    public void onCreate() {
        o.a.a.c.a("callrecorder: onCreate", new Object[0]);
    }
}
