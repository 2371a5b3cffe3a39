/*
 * Drives the main screen under Robolectric with native graphics and checks where each tile, drawer
 * item, rating, purchase report and back press leads. Every test starts from Fresh.app() and a
 * MainActivity built in setUp. tap clears the tap guard, taps, draws frames so the drawer's slide
 * can move, and returns the next started activity, which most assertions read. fromDrawer opens
 * the drawer through tap before tapping an item, and rate builds on fromDrawer. Tests that change
 * Build.VERSION.SDK_INT rely on tearDown setting it back to 35.
 */
package com.peltanor.callrecorder.forandroid.activity;

import static com.peltanor.callrecorder.forandroid.Fresh.clock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.peltanor.callrecorder.forandroid.Fresh;
import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;
import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;
import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import app.media.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the drawer slides as frames are drawn
public class MainActivityTest {
    /**
     * Built fresh in setUp for every test, and replaced inside a test that must recreate the
     * activity at another API level.
     */
    MainActivity main;

    @Before
    public void setUp() {
        Fresh.app();
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before any tap.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // SDK_INT is a static field shared by every test in the JVM, so a lowered value would
        // otherwise carry into the next test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    /** Taps a view of the main screen, after the screen's one-second tap guard. */
    Intent tap(int id) {
        clock(2);
        Fresh.tap(main.findViewById(id));
        frames();
        // getNextStartedActivity pops the oldest started intent or gives null; opens()
        // dereferences it, so a tap that starts nothing fails with a NullPointerException rather
        // than an assertion message.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Robolectric lays out but does not render frames; drawing lets the drawer slide. */
    void frames() {
        View decor = main.getWindow().getDecorView();
        // Ten passes, each a clock(1) followed by a full draw, give the drawer's animation frames
        // to step through before isDrawerOpen is read.
        for (int i = 0; i < 10; i++) {
            clock(1);
            // A new bitmap the size of the decor view per pass; createBitmap throws on a zero
            // width or height, so this needs the layout done by setup().
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    String opens(int id) {
        return tap(id).getComponent().getClassName();
    }

    /** Taps an item of the drawer, opening the drawer first as a user does. */
    Intent fromDrawer(int id) {
        // Checking first means an already open drawer gets no extra menu tap before the item is
        // tapped.
        if (!main.drawerLayout_.isDrawerOpen(GravityCompat.START)) tap(R.id.side_menu);
        return tap(id);
    }

    @Test
    public void eachTileOpensItsScreen() {
        assertEquals(InboxFragment.class.getName(), opens(R.id.inbox_container));
        assertEquals(SavedFragment.class.getName(), opens(R.id.save_container));
        assertEquals(SettingFragment.class.getName(), opens(R.id.settings_container));
        assertEquals(SecurityQuestion.class.getName(), opens(R.id.private_container));
        // The call blocker tile is offered up to API 27 only.
        assertFalse(main.findViewById(R.id.bloacker_container).isShown());
        // The lowered level only affects an activity built after it, hence the rebuild on the next
        // line.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        // main now points at the new instance, so opens() acts on it and not on the one from
        // setUp.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(CallBlockerActivity.class.getName(), opens(R.id.bloacker_container));
    }

    @Test
    public void theDrawerItemsReachTheirScreens() {
        // This tap only opens the drawer; the next assertion confirms frames() let the slide
        // finish.
        tap(R.id.side_menu);
        assertTrue(main.drawerLayout_.isDrawerOpen(GravityCompat.START));
        assertEquals(SelectLanguage.class.getName(), fromDrawer(R.id.nav_language).getComponent().getClassName());
        // Share arrives as a chooser, so only its action is checked, not a component.
        assertEquals(Intent.ACTION_CHOOSER, fromDrawer(R.id.nav_item_share).getAction());
        Intent policy = fromDrawer(R.id.nav_item_privacy);
        // The privacy item's intent carries the policy_link string resource as its data.
        assertEquals(main.getString(R.string.policy_link), policy.getDataString());
        assertEquals(SecurityQuestion.class.getName(), fromDrawer(R.id.nav_item_private).getComponent().getClassName());
    }

    void rate(float stars) {
        fromDrawer(R.id.nav_item_rate);
        clock(2);
        View bar = main.ratingDialog.ratingBar;
        long now = SystemClock.uptimeMillis();
        // The x places the touch in the middle of the chosen star: with a 500 px bar, 5 stars
        // gives 500 × 4.5 / 5 = 450 and 2 stars gives 500 × 1.5 / 5 = 150. Only an ACTION_UP is
        // sent, at y 1.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * (stars - 0.5f) / 5, 1, 0));
        // The positive button submits whatever rating the touch set.
        main.ratingDialog.positiveButton.performClick();
    }

    @Test
    public void aHighRatingOpensTheStorePage() {
        rate(5);
        // A five-star rating must start a view of the market details URI for this package and set
        // show_never in the RatingDialog preferences.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(main.getSharedPreferences("RatingDialog", 0).getBoolean("show_never", false));
    }

    @Test
    public void aLowRatingOpensTheFeedbackMail() {
        rate(2);
        // The stars past the rating show the empty image.
        ImageView third = (ImageView) ((ViewGroup) main.ratingDialog.ratingBar).getChildAt(2);
        // After a two-star touch, the child at index 2 is the first star past the rating.
        assertEquals(R.drawable.empty, shadowOf(third.getDrawable()).getCreatedFromResId());
        Intent chooser = shadowOf(main.getApplication()).getNextStartedActivity();
        // The mail intent sits inside the chooser under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    }

    @Test
    public void removeAdsStaysUnpaidUntilAPurchaseIsReported() throws Exception {
        // Tapping the tile on its own leaves the ad key false and the tile visible.
        tap(R.id.remove_ads_container);
        assertFalse(PreferenceStore.getInstance(main).getBoolean(main.getString(R.string.ad_key)));
        assertEquals(View.VISIBLE, main.removeAdsContainer.getVisibility());
        // Only a test may report a purchase: the billing stand-in never does.
        Purchase bought = new Purchase("{\"productId\":\"" + main.getString(R.string.PRODUCT_ID) + "\",\"acknowledged\":true}", "");
        // The listener is called directly with an OK result and the single purchase; that is what
        // sets the ad key and hides the tile and the pro image.
        main.billingHelper.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""), Collections.singletonList(bought));
        assertTrue(PreferenceStore.getInstance(main).getBoolean(main.getString(R.string.ad_key)));
        assertEquals(View.GONE, main.removeAdsContainer.getVisibility());
        assertEquals(View.GONE, main.proImageView.getVisibility());
    }

    @Test
    public void backClosesTheDrawerThenTwoPressesLeave() {
        tap(R.id.side_menu);
        main.onBackPressed();
        // The first back press closes the open drawer; frames() lets the close finish before
        // isDrawerOpen is read.
        frames();
        assertFalse(main.drawerLayout_.isDrawerOpen(GravityCompat.START));
        // With the drawer shut, one press leaves the activity running and a second one finishes
        // it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
