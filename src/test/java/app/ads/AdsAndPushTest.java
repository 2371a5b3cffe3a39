/*
 * Checks under Robolectric that one interstitial and one native ad are requested while the
 * remove-ads flag is unset and none once it is set. It also checks that a push message becomes a
 * notification whose tap opens the message's link. Each test starts with Fresh.app and a set-up
 * Activity, and builds RemoteConfigSetup on that Activity before any ad call.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.dev.bytes.adsmanager.ADUnitPlacements;
import com.dev.bytes.adsmanager.InterAdsManagerKt;
import com.google.firebase.messaging.RemoteMessage;
import com.nined.fcm.services.FcmFireBaseMessagingService;
import com.peltanor.callrecorder.forandroid.Fresh;
import com.peltanor.callrecorder.forandroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.loader.AdLoadKt;
import app.media.PreferenceStore;
import app.media.RemoteConfigSetup;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AdsAndPushTest {
    Activity activity;
    /**
     * Counts the failure callbacks of both ad requests. JUnit makes a new instance for each test,
     * so every test starts from zero.
     */
    AtomicInteger failures = new AtomicInteger();

    @Before
    public void setUp() {
        Fresh.app();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new RemoteConfigSetup(activity);
    }

    /**
     * Asks for one interstitial and one native ad, each wired to increment failures from its error
     * callback. It then calls Fresh.clock(1) before the caller reads the count.
     */
    void askForAds() {
        InterAdsManagerKt.loadInterstitialAd(activity, ADUnitPlacements.INTER_SPLASH, false, null,
                () -> { failures.incrementAndGet(); return Unit.INSTANCE; }, "splash_ads", "SPLASH_INTER_AD");
        AdLoadKt.loadAd(activity, new FrameLayout(activity), R.layout.ad_unified_native, ADUnitPlacements.NATIVE_LANGUAGE, false, null,
                error -> { failures.incrementAndGet(); return Unit.INSTANCE; }, null, "mm_top_native_ad", null, "TOP_NATIVE_AD");
        Fresh.clock(1);
    }

    @Test
    public void adsAreAskedForAndNoFillIsTakenWhileAdsAreNotRemoved() {
        askForAds();
        // Two failures, one per request, show that both requests were made and both error paths
        // ran.
        assertEquals(2, failures.get());
    }

    @Test
    public void noAdIsAskedForOnceTheRemoveAdsPurchaseIsSet() {
        // With the ad_key flag true, neither request calls back, so the count stays 0.
        PreferenceStore.getInstance(activity).putBoolean(activity.getString(R.string.ad_key), true);
        askForAds();
        assertEquals(0, failures.get());
    }

    @Test
    public void aPushMessagePostsANotificationThatOpensItsLink() throws Exception {
        // Android installs the manifest's providers at process start; Robolectric does so on request.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.peltanor.callrecorder.forandroid.com.squareup.picasso");
        FcmFireBaseMessagingService service = Robolectric.buildService(FcmFireBaseMessagingService.class).create().get();
        HashMap<String, String> data = new HashMap<>();
        // The message data carries title, short_desc and app_url, and the test expects app_url to
        // become the notification's link.
        data.put("title", "New version");
        data.put("short_desc", "Try it");
        data.put("app_url", "https://example.org/app");
        service.onMessageReceived(new RemoteMessage(data));
        Fresh.clock(1);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification posted; it must have a custom content view.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertNotNull(notification.contentView);
        // The notification's tap intent must be a VIEW whose data is exactly the app_url value.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/app", opened.getDataString());
    }
}
