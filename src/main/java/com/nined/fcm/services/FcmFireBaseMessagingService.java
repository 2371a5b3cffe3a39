/*
 * Turns each incoming push message into a posted notification. onMessageReceived reads the data
 * map, drops messages that have no title or app_url, and posts a NotificationPoster to the main
 * looper with the fields and the next notification id. The static counter notificationId is shared
 * by every instance and is set back to zero by initialize.
 */
package com.nined.fcm.services;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import fcm.notification.NotificationPoster;

/**
 * Receives push messages and posts each as a notification through NotificationPoster. A message's
 * data carries icon, title, short_desc, long_desc, feature (image URLs and texts) and app_url, the
 * link that a tap opens.
 */
public class FcmFireBaseMessagingService extends FirebaseMessagingService {
    public static final FcmFireBaseMessagingService instance = new FcmFireBaseMessagingService();

    /**
     * Each message pre-increments this, so ids start at 1 after a reset and successive
     * notifications do not replace one another.
     */
    public static int notificationId = 0;

    /**
     * Called once at the start of the main screen. Messages are delivered to the service that the
     * system starts, so nothing needs to be set up here beyond the shared notification counter.
     */
    public void initialize() {
        notificationId = 0;
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String title = data.get("title");
        // icon, short_desc and feature pass through String.valueOf, so a missing key arrives as
        // the text "null"; long_desc and app_url are passed as they are.
        if (title == null || data.get("app_url") == null) {
            return;
        }
        // Picasso loads the images into the notification's views, which it must do on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(new NotificationPoster(this, String.valueOf(data.get("icon")), title,
                String.valueOf(data.get("short_desc")), data.get("long_desc"), String.valueOf(data.get("feature")),
                data.get("app_url"), ++notificationId));
    }
}
