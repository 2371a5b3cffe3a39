/*
 * Sends named events with an empty parameter bundle to Firebase Analytics; logEvent does nothing
 * until init has stored the analytics instance.
 */
package app.media;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {
    public FirebaseAnalytics analytics;

    public void logEvent(String event) {
        if (this.analytics != null) {
            Bundle bundle = new Bundle();

            this.analytics.logEvent(event, bundle);
        }
    }

    public void init(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
    }
}
