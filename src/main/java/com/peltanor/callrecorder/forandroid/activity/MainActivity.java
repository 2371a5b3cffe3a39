/*
 * Drives the home screen: onCreate loads the layout, writes launch flags, resets stored database
 * and recording paths when they differ from the location expected for the running Android version,
 * starts the recording service that matches the API level, then wires the drawer and menu views to
 * listener objects built with this activity. The ad_key flag from PreferenceStore decides whether
 * the pro badge, remove-ads banner and native ads appear. The exit dialog, remove-ads dialog and
 * shared Handler are fields because back-press handling, the listeners and onDestroy reach them
 * after onCreate, which must build them first.
 */
package com.peltanor.callrecorder.forandroid.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.callrecord.service.CallRecordService;
import com.peltanor.callrecorder.forandroid.nativeCallRecorder.CallRecorderService;
import com.zenrezo.pflockscreen.db.SpDatabase;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dev.bytes.adsmanager.ADUnitPlacements;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nined.fcm.services.FcmFireBaseMessagingService;

import app.ui.base.BaseActivity;
import app.ui.base.AppUtilsKt;
import app.ui.listeners.MainSavedClickListener;
import app.ui.listeners.MainAdCallback;
import app.ui.listeners.MainInterAdRunnable;
import app.ui.listeners.MainPrivateClickListener;
import app.ui.listeners.MainSettingsClickListener;
import app.ui.listeners.MainRateClickListener;
import app.ui.listeners.MainEmptyClickListener;
import app.ui.listeners.MainNativeAdLoadListener;
import app.ui.listeners.MainShareClickListener;
import app.ui.listeners.MainTermsClickListener;
import app.ui.listeners.MainRemoveAdsCloseClickListener;
import app.ui.listeners.MainDrawerToggleClickListener;
import app.ui.listeners.MainPrivateNavClickListener;
import app.ui.listeners.PolicyLinkClickListener;
import app.ui.NativeClickLogger;
import app.ui.listeners.MainCallBlockerClickListener;
import app.ui.listeners.MainPurchaseClickListener;
import app.ui.listeners.MainExitKeyListener;
import app.ui.listeners.MainLanguageClickListener;
import app.ui.listeners.MainPurchaseListener;
import app.ui.listeners.MainInboxClickListener;
import app.ui.listeners.MainRemoveAdsClickListener;
import app.ui.listeners.MainNativeClickAction;
import app.ui.listeners.MainNoOpClickListener;
import app.media.CallOverlay;
import app.media.DampedCosineInterpolator;
import app.media.RatingDialog;
import app.media.PreferenceStore;
import app.ads.loader.AdLoadKt;
import app.callrecorder.helpers.RecordingUtils;
import app.pref.Prefs;
import app.pref.store.PrefStore;

import app.billing.client.BillingHelper;
import timber.log.Timber;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Main screen that has buttons to navigate inside the application to
 * specific screens.
 */
public class MainActivity extends BaseActivity {

    /**
     * Static, so one timestamp is shared by every instance; holds the elapsedRealtime of the last
     * accepted click and starts at zero.
     */
    public static long lastClickTime;

    /**
     * Built in onCreate, where removeOverlay is called at once so the home screen opens with the
     * overlay removed.
     */
    public CallOverlay overlay;

    /**
     * Stays null until the end of onCreate, so listeners that use it must not run before then.
     */
    public BillingHelper billingHelper;

    public RatingDialog ratingDialog;

    /**
     * Assigned in onCreate; toggleDrawer and onBackPressed dereference it, so neither may run
     * before the layout is set.
     */
    public DrawerLayout drawerLayout_;

    //Flags
    public boolean exitDialogShown = false;

    /**
     * Becomes true in onPause; no method in this class sets it back to false.
     */
    public boolean paused = false;
    /**
     * True only during the two-second window after a first back press; a second press inside that
     * window leaves the app.
     */
    public boolean backPressPending = false;
    /**
     * Filled and shuffled in onCreate only when ads are not removed; the first entry after
     * shuffling names the banner drawable.
     */
    public final ArrayList<String> bannerNames = new ArrayList<>();

    /**
     * Created with the activity on the main thread and used to post the delayed interstitial
     * runnable; every exit path and onDestroy clear it so that runnable cannot fire after finish.
     */
    public final Handler handler = new Handler();
    public LottieAnimationView animationView;
    public TextView adLoadingView;
    public ImageView proImageView;
    public LinearLayout proNavItem;
    /**
     * Built by initExitDialog during onCreate; onBackPressed shows it only while exitDialogShown
     * is true.
     */
    public Dialog exitDialog;
    /**
     * Full-screen, non-cancelable offer built in onCreate; showRemoveAdsDialogIfNeeded shows it
     * and dismissRemoveAdsDialog hides it.
     */
    public Dialog removeAdsDialog;
    public ConstraintLayout removeAdsContainer;
    public FrameLayout nativeAdContainer;
    public FrameLayout nativeAdContainerBottom;
    public View shadowView;
    public LottieAnimationView removeAnimationView;

    public MainActivity() {
    }

    /**
     * Prevents touching multiple times
     */
    public static boolean isClickAllowed() {
        // Uses elapsedRealtime, so wall-clock changes do not matter; a rejected call does not move
        // the stamp. Example: last accepted at 5000 ms, a call at 5600 gives 600 < 1000 and
        // returns false; a call at 6000 gives 1000, passes and stores 6000.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return false;
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    public final void dismissRemoveAdsDialog() {
        if (removeAdsDialog != null && removeAdsDialog.isShowing()) {
            // Clears the endless shake that showRemoveAdsDialogIfNeeded starts on this text before
            // the dialog closes; nothing happens when the dialog is null or already hidden.
            final View text = removeAdsDialog.findViewById(R.id.pro_cont_txt);
            text.clearAnimation();
            removeAdsDialog.dismiss();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // ViewPump must wrap the base context here, before any layout is inflated, so its
        // inflation interceptors apply to every view this activity creates.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    /**
     * @param serviceClass class to match.
     * @return true if the specified service is running
     */
    public final boolean isServiceRunning(Class<?> serviceClass) {
        // Matches the running service list by fully qualified class name with no cap on list size;
        // on newer Android versions getRunningServices reports only the caller's own services,
        // which still covers the recorder services checked here.
        final ActivityManager manager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Toggles drawer open/close state
     */
    public final void toggleDrawer() {
        // GravityCompat.START makes the drawer side follow the layout direction, so right-to-left
        // locales open it from the right.
        if (!drawerLayout_.isDrawerOpen(GravityCompat.START)) {
            drawerLayout_.openDrawer(GravityCompat.START);
        } else {
            drawerLayout_.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Builds a Custom Tabs launch by hand instead of through CustomTabsIntent.Builder, and records
     * isOutside before launching; any exception, such as no app able to handle ACTION_VIEW for the
     * address, is caught and the call returns without opening anything.
     */
    public final void openUrlInCustomTab(Context ctx, String eulaUrl) {
        try {
            Intent customTabIntent;
            PreferenceStore.getInstance(MainActivity.this).putBoolean("isOutside", true);
            customTabIntent = new Intent(Intent.ACTION_VIEW);
            if (!customTabIntent.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
                Bundle extras = new Bundle();
                // A null binder under EXTRA_SESSION is what marks the intent as a Custom Tabs
                // request for browsers that support it, without a bound session.
                extras.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
                customTabIntent.putExtras(extras);
            }
            customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            customTabIntent.putExtras(new Bundle());

            // SHARE_STATE_DEFAULT leaves the choice of showing a share action to the browser.
            customTabIntent.putExtra(CustomTabsIntent.EXTRA_SHARE_STATE, CustomTabsIntent.SHARE_STATE_DEFAULT);

            customTabIntent.setData(Uri.parse(eulaUrl));
            ContextCompat.startActivity(ctx, customTabIntent, null);
        } catch (Exception e) {
        }
    }

    //Bounce animation
    public final void startBounceAnimation() {
        // Replaces the interpolator from R.anim.bounce with DampedCosineInterpolator; the listener
        // below restarts the animation at each end, forming a loop that runs until the ad_key flag
        // becomes true.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        final DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.2, 15.0);
        myAnim.setInterpolator(interpolator);

        proImageView.startAnimation(myAnim);
        // Attaching the listener after startAnimation still catches the end event, because
        // onAnimationEnd arrives later on the UI thread.
        myAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is re-read at the end of every cycle, so a purchase made while the loop
                // runs stops the bounce and hides the pro icon at the next cycle end.
                if (!PreferenceStore.getInstance(MainActivity.this).getBoolean(getString(R.string.ad_key))) {
                    startBounceAnimation();
                } else {
                    proImageView.clearAnimation();
                    proImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public final void showRemoveAdsDialogIfNeeded() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        // Alternates main_screen_count between 0 and 1 in the default SharedPreferences, apart
        // from PreferenceStore, so the dialog shows on every second call. Example: the stored 0 is
        // written as 1 without a dialog; the next call reads 1, shows the dialog and writes 0.
        // removeAdsDialog must already be built.
        final int count = sharedPreferences.getInt("main_screen_count", 0);
        if (count == 1) {
            // The shake repeats forever with a 1500 ms delay; dismissRemoveAdsDialog clears it
            // when the dialog closes.
            YoYo.with(Techniques.Shake)
                    .duration(1500)
                    .delay(1500)
                    .repeat(Animation.INFINITE)
                    .playOn(removeAdsDialog.findViewById(R.id.pro_cont_txt));
            removeAdsDialog.show();
            PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putInt("main_screen_count", 0).apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putInt("main_screen_count", 1).apply();
        }
    }

    public final void hideExitDialog() {
        // Does nothing when the dialog is null or already hidden, so exit paths can call it
        // without checking.
        if (exitDialog != null && exitDialog.isShowing()) exitDialog.dismiss();
    }

    public final void initExitDialog() {
        // The dialog is not cancelable, so outside taps do nothing and key presses go to
        // MainExitKeyListener; the transparent window background lets the layout's own shape show
        // over a dim of 0.8.
        exitDialog = new Dialog(this, R.style.CustomDialog);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exitDialog.setContentView(R.layout.dialog_exit);
        exitDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        exitDialog.getWindow().setDimAmount(0.8f);
        exitDialog.setCancelable(false);
        exitDialog.setOnKeyListener(new MainExitKeyListener(this));
        final TextView cancel = exitDialog.findViewById(R.id.cancel_action);
        final TextView ok = exitDialog.findViewById(R.id.ok_action);
        final FrameLayout frameLayoutExit = exitDialog.findViewById(R.id.native_admob_container);
        // Underlines only the cancel label; the ok label keeps its plain text style.
        cancel.setPaintFlags(cancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The exit native ad loads into the dialog only when the ad_key flag is false, so buyers
        // get an empty container.
        if (!PreferenceStore.getInstance(this).getBoolean(getString(R.string.ad_key)))
            AdLoadKt.loadAd(
                    this,
                    frameLayoutExit,
                    R.layout.ad_unified_native,
                    ADUnitPlacements.NATIVE_EXIT,
                    false,
                    new MainAdCallback(this),
                    MainNativeAdLoadListener.INSTANCE,
                    null,
                    "exit_native_ads",
                    MainNativeClickAction.instance,
                    "EXIT_NATIVE_AD"
            );
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons run the same leave sequence: clear pending handler work, close the
                // dialog, finish, then launch the home screen so the task goes to the background
                // instead of returning to an earlier activity.
                if (handler != null) handler.removeCallbacksAndMessages(null);
                hideExitDialog();
                finish();
                // An ACTION_MAIN intent with CATEGORY_HOME opens the launcher, sending the user
                // out of the app.
                final Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) handler.removeCallbacksAndMessages(null);
                hideExitDialog();
                finish();
                final Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Checked in order: an open drawer closes first; otherwise the exit dialog shows when
        // exitDialogShown is true; otherwise the double-press rule applies. exitDialogShown is
        // public and is never set by this class.
        if (drawerLayout_.isDrawerOpen(GravityCompat.START)) {
            drawerLayout_.closeDrawer(GravityCompat.START);
        } else {
            if (exitDialogShown) {
                if (exitDialog != null && !exitDialog.isShowing()) {
                    exitDialog.show();
                }
            } else {
                if (backPressPending) {
                    // Second press inside the window: the same leave sequence as the exit dialog
                    // buttons.
                    if (handler != null) handler.removeCallbacksAndMessages(null);
                    hideExitDialog();
                    finish();
                    final Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // First press arms the flag and shows a toast; a new Handler, not the field,
                    // resets it after 2000 ms, so onDestroy does not cancel the reset. Example:
                    // presses at 0 ms and 1500 ms leave; presses at 0 ms and 2500 ms show the
                    // toast twice.
                    backPressPending = true;
                    Toast.makeText(this, getString(R.string.press_again), Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backPressPending = false;
                        }
                    }, 2000);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // These flags are written on every creation, overwriting earlier values.
        PreferenceStore.getInstance(MainActivity.this).putBoolean("trim_flag", false);
        PreferenceStore.getInstance(MainActivity.this).putBoolean("migration_flag", true);
        PreferenceStore.getInstance(MainActivity.this).putBoolean("IS_LANGUAGE_SCREEN_SHOW", true);

        // Analytics logs a main_activity event with an empty bundle each time this screen is
        // created.
        FcmFireBaseMessagingService.instance.initialize();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            firebaseAnalytics.logEvent("main_activity", bundle);
        }
        //Migration screen db setup
        if (AppUtilsKt.hasStoragePermission(MainActivity.this)) {
            if (!new File(SpDatabase.dbDirectory).exists()) {
                // mkdirs also creates missing parent folders; this runs only with storage
                // permission.
                new File(SpDatabase.dbDirectory).mkdirs();
            }
        }

        //Migration Screen direction
        final String preDbPath = PreferenceStore.getInstance(MainActivity.this).getDatabasePath("dp_path");
        // When the stored database path or recording directory matches RecordingRoomDatabase's own
        // path values, both are reset and the cached instance is cleared along with them.
        if (preDbPath.equals(RecordingRoomDatabase.dbPath) || PreferenceStore.getInstance(MainActivity.this).getRecordingDirectory("de_path").equals(RecordingRoomDatabase.dirPath)) {
            RecordingRoomDatabase.Companion.setDePath(MainActivity.this);
            RecordingRoomDatabase.Companion.setDbPath(MainActivity.this);
            RecordingRoomDatabase.instance = null;
        }


        // Up to Android Q the expected location is a hidden folder under the external
        // Download/CallRecorder path; later versions use the app's private databases folder. A
        // mismatch in either stored value resets both paths. Example: on API 30 a dp_path still
        // pointing at external storage differs from getDatabasePath and triggers the reset.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (!(PreferenceStore.getInstance(MainActivity.this).getDatabasePath("dp_path").equals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/CallRecorder/.EncryptRecording/recording_database.db"))
                    || !(PreferenceStore.getInstance(MainActivity.this).getRecordingDirectory("de_path").equals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/CallRecorder/.EncryptRecording/"))) {
                //Migration reset path
                RecordingRoomDatabase.Companion.setDePath(MainActivity.this);
                RecordingRoomDatabase.Companion.setDbPath(MainActivity.this);
                RecordingRoomDatabase.instance = null;
            }

        } else {
            // The directory comparison expects the databases folder with a trailing slash,
            // matching the form of the first check.
            if (!(PreferenceStore.getInstance(MainActivity.this).getDatabasePath("dp_path").equals(getDatabasePath("recording_database.db").getAbsolutePath()))
                    || !(PreferenceStore.getInstance(MainActivity.this).getRecordingDirectory("de_path").equals(getDatabasePath("recording_database.db").getParent() + "/"))) {
                //Migration reset path
                RecordingRoomDatabase.Companion.setDePath(MainActivity.this);
                RecordingRoomDatabase.Companion.setDbPath(MainActivity.this);
                RecordingRoomDatabase.instance = null;
            }
        }

        //Migration Screen db setup
        if (AppUtilsKt.hasStoragePermission(MainActivity.this)) {
            // When the file at SpDatabase.dbPath is absent, its cached instance is cleared; this
            // runs only with storage permission.
            if (!new File(SpDatabase.dbPath).exists()) {
                SpDatabase.instance = null;
            }
        }


        // View lookups must come before any code below that touches these fields, since each is
        // null until here.
        drawerLayout_ = findViewById(R.id.drawer_layout);
        final LinearLayout menuPrivacyPolicyItem_ = findViewById(R.id.nav_item_privacy);
        final LinearLayout menuRate_ = findViewById(R.id.nav_item_rate);
        final LinearLayout menuShare_ = findViewById(R.id.nav_item_share);
        proNavItem = findViewById(R.id.nav_item_pro);
        final LinearLayout cPrivatePhoneNav_ = findViewById(R.id.nav_item_private);
        final LinearLayout changeLanguageNav_ = findViewById(R.id.nav_language);
        final ConstraintLayout menuIn_ = findViewById(R.id.inbox_container);
        final ConstraintLayout menuSave_ = findViewById(R.id.save_container);
        final ConstraintLayout menuPrivate_ = findViewById(R.id.private_container);
        final ConstraintLayout menuSettings_ = findViewById(R.id.settings_container);
        final ConstraintLayout menuCallBlocker_ = findViewById(R.id.bloacker_container);
        removeAdsContainer = findViewById(R.id.remove_ads_container);
        removeAnimationView = findViewById(R.id.animation_view_remove);

        ImageView sideMenuImage_ = findViewById(R.id.side_menu);
        final ImageView logo = findViewById(R.id.imageView2);
        proImageView = findViewById(R.id.pro_iv);
        nativeAdContainer = findViewById(R.id.native_admob_container);
        nativeAdContainerBottom = findViewById(R.id.native_admob_container_bottom);
        shadowView = findViewById(R.id.shadowView);
        animationView = findViewById(R.id.animation_view);
        final TextView languageTv = findViewById(R.id.tv_language);
        adLoadingView = findViewById(R.id.ad_loading);

        overlay = new CallOverlay(this);
        // Removing the overlay here means opening the home screen clears any overlay a previous
        // call left on screen.
        overlay.removeOverlay();

        // Setting any click listener makes the shadow clickable, so it takes touches and keeps
        // them from the menu beneath while it is visible.
        shadowView.setOnClickListener(MainEmptyClickListener.INSTANCE);

        // Built here so onBackPressed and the exit key listener always find a dialog.
        initExitDialog();

        // A full-screen, non-cancelable theme means only the close button, the privacy text or the
        // purchase area can dismiss or act on this dialog.
        removeAdsDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        removeAdsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        removeAdsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        removeAdsDialog.setContentView(R.layout.dialog_remove_ads);
        removeAdsDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        removeAdsDialog.getWindow().setDimAmount(0.8f);
        removeAdsDialog.setCancelable(false);
        final TextView privacyText = removeAdsDialog.findViewById(R.id.tv_privacy);
        final ImageView adImage = removeAdsDialog.findViewById(R.id.iv_top);
        privacyText.setText(Html.fromHtml(getString(R.string.read_privacy)));

        //Generate random number
        final int random = ThreadLocalRandom.current()
                .nextInt(0, 10);
        if (random % 2 == 0) {
            adImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_remove_ad_two));
        } else {
            adImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_remove_ad));
        }


        removeAdsDialog.findViewById(R.id.dialog_iv_cross).setOnClickListener(new MainRemoveAdsCloseClickListener(this));

        removeAdsDialog.findViewById(R.id.tv_privacy).setOnClickListener(new MainTermsClickListener(this));

        removeAdsDialog.findViewById(R.id.shimmer_view_container).setOnClickListener(new MainRemoveAdsClickListener(this));


        //Call recorder service set up
        if (PreferenceStore.getInstance(MainActivity.this).getBoolean(getString(R.string.key_recordcall))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (PreferenceStore.getInstance(MainActivity.this).getBoolean(getString(R.string.key_recordcall))) {
                    if (!isServiceRunning(CallRecorderService.class)) {
                        startService(new Intent(MainActivity.this, CallRecorderService.class));
                    }
                } else {
                    if (isServiceRunning(CallRecorderService.class)) {
                        stopService(new Intent(MainActivity.this, CallRecorderService.class));
                    }
                }

                final String path = RecordingUtils.getRecordingDirectory(MainActivity.this);
                // A .nomedia file keeps media scanners from indexing the recordings. With a saved
                // tree URI it is created through DocumentFile; otherwise it is created as a plain
                // File; failures are only logged.
                final String noMedia = path + "/.nomedia";
                if (!new File(noMedia).exists()) {
                    try {
                        final String uri = AppUtilsKt.getSavedRecordingUri(MainActivity.this);
                        if (uri == null) {
                            new File(path, ".nomedia").createNewFile();
                        } else {
                            DocumentFile file = DocumentFile.fromTreeUri(MainActivity.this, Uri.parse(uri));
                            file.createFile("*", ".nomedia");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtilsKt.logTest("Exception: " + e.toString());
                    }

                }

            } else {
                // When the key has been stored, CallRecordService is started through
                // startCallRecording if not running; otherwise the first-run defaults below are
                // written.
                if (PreferenceStore.getInstance(MainActivity.this).containsKey(getString(R.string.key_recordcall))) {
                    if (PreferenceStore.getInstance(MainActivity.this).getBoolean(getString(R.string.key_recordcall))) {
                        if (!isServiceRunning(CallRecordService.class)) {
                            AppUtilsKt.startCallRecording(MainActivity.this, false);
                            Timber.d("1");
                        }
                    } else {
                        if (isServiceRunning(CallRecordService.class)) {
                            stopService(new Intent(MainActivity.this, CallRecordService.class));
                        }
                    }
                } else {
                    // First-run defaults: one recording path under
                    // Download/CallRecorder/.Recordings/, saved as both the path list and the
                    // current path, and inbox_key set to "5".
                    PreferenceStore.getInstance(MainActivity.this).putBoolean(getString(R.string.key_recordcall), true);
                    final String recordingPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/CallRecorder/.Recordings/";
                    final ArrayList<String> pathList = new ArrayList<>();
                    pathList.add(recordingPath);
                    PreferenceStore.getInstance(MainActivity.this).putStringList(getString(R.string.key_path_list), pathList);
                    PreferenceStore.getInstance(MainActivity.this).putString(getString(R.string.key_recordingpath), recordingPath);
                    PreferenceStore.getInstance(MainActivity.this).putString(getString(R.string.inbox_key), "5");

                    // Several keys are written twice and the later value wins: PrefFileName ends
                    // as "CallRecorder" and PrefDirPath as recordingPath.
                    PrefStore.putString(MainActivity.this, "PrefFileName", "Record");
                    PrefStore.putString(MainActivity.this, "PrefDirName", Prefs.getInstance(MainActivity.this).sharedPrefs.getString(getString(R.string.key_recordingpath), ""));
                    PrefStore.putString(MainActivity.this, "PrefDirPath", Prefs.getInstance(MainActivity.this).sharedPrefs.getString(getString(R.string.key_recordingpath), ""));
                    PrefStore.putInt(MainActivity.this, "PrefAudioSource", 4);
                    PrefStore.putInt(MainActivity.this, "PrefAudioEncoder", 1);
                    PrefStore.putInt(MainActivity.this, "PrefOutputFormat", 3);
                    PrefStore.putBoolean(MainActivity.this, "PrefShowSeed", true);
                    PrefStore.putBoolean(MainActivity.this, "PrefShowPhoneNumber", true);
                    PrefStore.putString(MainActivity.this, "PrefFileName", "CallRecorder");
                    PrefStore.putString(MainActivity.this, "PrefDirPath", recordingPath);
                    PrefStore.putInt(MainActivity.this, "PrefAudioSource", 4);
                    PrefStore.putBoolean(MainActivity.this, "PrefShowSeed", true);
                    PrefStore.putBoolean(MainActivity.this, "PrefSaveFile", true);
                    Timber.d("Save file enabled");
                    // After the defaults are stored, the service is started explicitly so
                    // recording works on this first launch.
                    final Intent serviceIntent = new Intent();
                    serviceIntent.setClass(MainActivity.this, CallRecordService.class);
                    startService(serviceIntent);
                    Timber.d("startService()");
                    Timber.d("3");
                    Timber.d("2");
                }

            }
        }

        // Above O_MR1, meaning API 28 and up, the call blocker entry is hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            menuCallBlocker_.setVisibility(View.GONE);
        } else {
            menuCallBlocker_.setVisibility(View.VISIBLE);
        }

        // Started in both ad states; when ads are removed the icon is hidden below and the loop
        // stops at its first end.
        startBounceAnimation();

        Timber.tag("testing---").d("onResponse %s", Environment.getExternalStorageDirectory().getAbsolutePath());

        // Ad branch: show the pro entries, choose a banner and decide between the splash
        // interstitial and the immediate dialog checks.
        if (!PreferenceStore.getInstance(this).getBoolean(getString(R.string.ad_key))) {
            proNavItem.setVisibility(View.VISIBLE);
            proImageView.setVisibility(View.VISIBLE);

            bannerNames.add("remove_banner_one");
            bannerNames.add("remove_banner_two");
            bannerNames.add("remove_banner_three");
            Collections.shuffle(bannerNames);
            final String name = bannerNames.get(0);
            // getIdentifier resolves the shuffled name to a drawable id at runtime, so each banner
            // name must match a drawable resource.
            int resID = getResources().getIdentifier(name, "drawable", getPackageName());
            removeAdsContainer.setBackgroundResource(resID);

            // Only the first banner switches the Lottie asset to the yellow file; the others keep
            // the view's own animation, played at 1.5 times speed.
            if (name.equals("remove_banner_one")) {
                removeAnimationView.setAnimation("remove_banner_yellow.json");
            } else {
                removeAnimationView.setSpeed(1.5f);
            }
            removeAnimationView.playAnimation();


            // SplashActivity.interAd is static state shared with the splash screen. When it is
            // loaded, MainInterAdRunnable runs after 3000 ms on the field handler and the loading
            // views stay up; otherwise they are hidden now and the dialog checks run at once.
            if (SplashActivity.interAd != null) {
                if (SplashActivity.interAd.isLoaded()) {
                    handler.postDelayed(new MainInterAdRunnable(this), 3000);
                } else {
                    shadowView.setVisibility(View.GONE);
                    animationView.setVisibility(View.GONE);
                    adLoadingView.setVisibility(View.GONE);
                    animationView.cancelAnimation();

                    // The draw-over warning shows only when a recorder service is running and
                    // overlay permission is missing; Settings.canDrawOverlays exists from API 23,
                    // hence the version check.
                    if ((isServiceRunning(CallRecorderService.class) || isServiceRunning(CallRecordService.class))) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.canDrawOverlays(MainActivity.this)) {
                                AppUtilsKt.showDrawOverWarning(MainActivity.this);
                            }
                        }
                    }

                    showRemoveAdsDialogIfNeeded();

                }
            } else {
                shadowView.setVisibility(View.GONE);
                animationView.setVisibility(View.GONE);
                adLoadingView.setVisibility(View.GONE);
                animationView.cancelAnimation();

                if ((isServiceRunning(CallRecorderService.class) || isServiceRunning(CallRecordService.class))) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(MainActivity.this)) {
                            AppUtilsKt.showDrawOverWarning(MainActivity.this);
                        }
                    }
                }

                showRemoveAdsDialogIfNeeded();

            }

            // The bottom native ad loads in the ad branch whatever the interstitial state.
            AdLoadKt.loadAd(
                    MainActivity.this,
                    nativeAdContainerBottom,
                    R.layout.ad_unified_common,
                    ADUnitPlacements.NATIVE_HOME,
                    false,
                    null,
                    null,
                    null,
                    "mm_bottom_native_ad",
                    NativeClickLogger.INSTANCE,
                    "MM_BOTTOM_NATIVE_AD"
            );

        } else {

            // Ads removed: the draw-over check still runs, then every loading, banner and pro view
            // is hidden.
            if ((isServiceRunning(CallRecorderService.class) || isServiceRunning(CallRecordService.class))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(MainActivity.this)) {
                        AppUtilsKt.showDrawOverWarning(MainActivity.this);
                    }
                }
            }
            shadowView.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            adLoadingView.setVisibility(View.GONE);
            animationView.cancelAnimation();
            removeAdsContainer.setVisibility(View.GONE);
            proNavItem.setVisibility(View.GONE);
            proImageView.setVisibility(View.GONE);
        }

        // Shows the default locale's language name.
        languageTv.setText(Locale.getDefault().getDisplayLanguage());

        // The logo shakes in endless 1000 ms cycles pivoting on its horizontal centre.
        YoYo.with(Techniques.Shake)
                .duration(1000)
                .pivotX(0.5f)
                .repeat(Animation.INFINITE)
                .playOn(logo);

        //Normal Billing
        final ArrayList<String> inAppSkuList = new ArrayList<>();
        // The billing helper gets an empty in-app list and a second list holding only PRODUCT_ID;
        // MainPurchaseListener receives its billing callbacks.
        final List<String> productId = Collections.singletonList(getString(R.string.PRODUCT_ID));
        final ArrayList<String> skuList = new ArrayList<>(productId);
        billingHelper = new BillingHelper(this, inAppSkuList, skuList);
        billingHelper.setBillingListener(new MainPurchaseListener(this));

        logo.setOnClickListener(MainNoOpClickListener.instance);

        sideMenuImage_.setOnClickListener(new MainDrawerToggleClickListener(this));

        //Set click listeners for main menu screen
        menuIn_.setOnClickListener(new MainInboxClickListener(this));
        menuSave_.setOnClickListener(new MainSavedClickListener(this));
        menuSettings_.setOnClickListener(new MainSettingsClickListener(this));
        menuCallBlocker_.setOnClickListener(new MainCallBlockerClickListener(this));
        menuPrivate_.setOnClickListener(new MainPrivateClickListener(this));
        menuPrivacyPolicyItem_.setOnClickListener(new PolicyLinkClickListener(this));
        menuRate_.setOnClickListener(new MainRateClickListener(this));
        menuShare_.setOnClickListener(new MainShareClickListener(this));
        proNavItem.setOnClickListener(new MainPurchaseClickListener(this));
        removeAdsContainer.setOnClickListener(new MainRemoveAdsClickListener(this));
        changeLanguageNav_.setOnClickListener(new MainLanguageClickListener(this));
        cPrivatePhoneNav_.setOnClickListener(new MainPrivateNavClickListener(this));
        proImageView.setOnClickListener(new MainRemoveAdsClickListener(this));

        // The after-call popup's settings button opens the main screen with its drawer.
        if (getIntent().getBooleanExtra("isOpenDrawer", false)) {
            drawerLayout_.openDrawer(GravityCompat.START);
        }

        final String menuFragment = getIntent().getStringExtra("menuFragment");
        if (menuFragment != null) {
            if (menuFragment.equals("favoritesMenuItem")) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing handler callbacks keeps a pending MainInterAdRunnable from running after
        // destruction; dismissing both dialogs avoids leaking their windows from a destroyed
        // activity.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (exitDialog != null) exitDialog.dismiss();
        if (removeAdsDialog != null) removeAdsDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set on every pause; listeners can read it to tell whether the screen has left the
        // foreground.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
