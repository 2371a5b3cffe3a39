/*
 * Grants every permission the manifest requests, resolves the launcher activity, and then loops:
 * it builds the started activity, lets it settle for ten seconds of clock, saves a screenshot and
 * takes the next started intent. When a screen starts nothing, queued taps are applied to it one
 * by one until one starts an activity. The walk ends when nothing is started, when the next queued
 * view is not on the screen, or after 20 screens.
 */
package com.peltanor.callrecorder.forandroid;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does: the MAIN/LAUNCHER activity from the manifest, then every
 * activity the app itself starts. -Dtaps=id,id,... taps those views (by id name) in turn on the
 * screen that shows them. Each screen is printed and saved under target/screens/.
 * Run: mvn -q test -Dtest=StartApp -Dtaps=agree_tv,allow_btn,continue_btn
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Counts saved screenshots across the walk; it gives the file name prefix, so the third shot
     * of LauncherActivity is "03-LauncherActivity.png".
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Frames follow the clock, so that the main screen's endless bounce does not stall idling.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        String[] requested = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(requested);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = pm.resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        // Splitting an empty property gives one empty string; removing it leaves an empty queue
        // when no taps were given.
        taps.remove("");
        Activity activity = null;
        // The cap of 20 stops a chain of screens that keep starting one another.
        for (int step = 0; intent != null && step < 20; step++) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            save(activity);
            intent = shadowOf(app).getNextStartedActivity();
            while (intent == null && !taps.isEmpty()) {
                int id = app.getResources().getIdentifier(taps.peek(), "id", app.getPackageName());
                View view = activity.findViewById(id);
                // A tap whose view is not on this screen stays queued; since nothing was started,
                // the outer loop then ends.
                if (view == null) break;
                taps.pop();
                System.out.println("  tap " + app.getResources().getResourceEntryName(id));
                view.performClick();
                settle();
                intent = shadowOf(app).getNextStartedActivity();
                // A tap that leaves the screen in place is saved again; one that starts an
                // activity is saved as the next screen on the next round.
                if (intent == null) save(activity);
            }
        }
    }

    private void settle() {
        for (int i = 0; i < 10; i++) {
            // Ten steps of one second give the screen 10 s of looper time.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private void save(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println(activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // With no real display to lay out the decor view, it is measured and laid out at a fixed
        // 1080 × 1920; NATIVE graphics mode draws real pixels into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so it resolves against the working directory of the test run.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shot, name)))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
