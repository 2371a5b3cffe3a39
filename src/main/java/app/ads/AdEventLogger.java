/*
 * Sends one named event through a fresh AnalyticsTracker, which is initialised with the context on
 * every call.
 */
package app.ads;

import android.content.Context;

import app.media.AnalyticsTracker;

/**
 * Logs an ad event, such as a click, to analytics.
 */
public final class AdEventLogger {
    public static void logEvent(Context context, String event) {
        AnalyticsTracker tracker = new AnalyticsTracker();
        tracker.init(context);
        tracker.logEvent(event);
    }
}
