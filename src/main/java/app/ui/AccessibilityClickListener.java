/*
 * On a click, opens the system accessibility settings, but only on API 28 or later and only when
 * CallAccessibilityService is not among the enabled services. Otherwise the click does nothing.
 */
package app.ui;

import timber.log.Timber;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

import app.accessibility.CallAccessibilityService;
import app.ui.base.AppUtilsKt;

public class AccessibilityClickListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public AccessibilityClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // isAccessibilityServiceEnabled treats API 26 and below as enabled. The outer check
            // already requires API 28, so here the enabled-services setting is always parsed.
            if (!AppUtilsKt.isAccessibilityServiceEnabled(fragment, CallAccessibilityService.class)) {
                Timber.d("Accessibility Service is disabled");
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The result comes back to the settings fragment under request code 102.
                fragment.startActivityForResult(intent, 102);
            }
        }
    }
}
