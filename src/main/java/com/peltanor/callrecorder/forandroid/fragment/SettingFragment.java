/*
 * Settings screen, run as an activity, that loads stored preferences and live system state into
 * its switches and its auto-delete radio group, then hands each control to a listener object built
 * with this activity. Switch and radio states are set before their observers are attached, so
 * building the screen does not fire those listeners. Overlay permission results come back through
 * onActivityResult, which rewrites both the matching switch and its preference so the two agree.
 * Ads and the purchase row appear only while the ad_key preference is off, and billing is set up
 * with one consumable product and no non-consumables.
 */
package com.peltanor.callrecorder.forandroid.fragment;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.callrecord.service.CallRecordService;
import com.peltanor.callrecorder.forandroid.nativeCallRecorder.CallRecorderService;
import com.rm.rmswitch.RMSwitch;

import app.ads.loader.BannerLoader;
import app.ads.loader.BannerPlacement;
import app.billing.client.BillingHelper;
import app.ui.base.BaseActivity;
import app.ui.AccessibilityClickListener;
import app.ui.AutoDeleteCheckedListener;
import app.ui.BackPressClickListener;
import app.ui.CallBlockerClickListener;
import app.ui.ContactListClickListener;
import app.ui.LanguageClickListener;
import app.ui.NativeClickLogger;
import app.ui.NoOpSettingClickListener;
import app.ui.PopUpScreenSwitchListener;
import app.ui.PopUpSwitchListener;
import app.recorder.main.core.ui.PrivacyClickListener;
import app.ui.PurchaseCallback;
import app.ui.PurchaseClickListener;
import app.ui.RecordCallSwitchListener;
import app.ui.RecordingModeClickListener;
import app.ui.RecordingsClickListener;
import app.ui.SettingsVisibilityToggleListener;
import app.ui.ShareClickListener;
import app.ui.StorageClickListener;
import app.media.PreferenceStore;
import app.media.RemoteConfigSetup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SettingFragment extends BaseActivity {
    /**
     * Fallback for autoDeleteDays, matching the "never" option in the radio group.
     */
    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout recordingSettingsLayout, storageLayout, shareLayout, privacyLayout, recordingModeLayout,
            proLayout, languageLayout, accessibilityLayout, blockerLayout, contactListLayout;
    public TextView autoDeleteText, languageText;
    public RMSwitch recordingSwitch, popUpScreenSwitch, callerIdSwitch;
    public FrameLayout adContainer;
    public RadioGroup autoDeleteGroup;
    public ImageView sideMenuIcon, backIcon, arrowDownIcon;
    public BillingHelper billingClient;
    /**
     * Number of days read from the auto_delete_recording preference; 0 means never.
     */
    public int autoDeleteDays = DEFAULT_VALUE;

    /**
     * Compares fully qualified class names against every running service that ActivityManager
     * reports, with no limit on the count, and returns true on the first match. It returns false
     * when the list is empty.
     */
    public final boolean isServiceRunning(Class<?> cls) {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1002 is paired here with the caller-id switch. Below Android M, nothing is
        // updated, so the switch and its preference keep whatever they held.
        if (requestCode == 1002) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The switch and the preference are always written together, so the stored value
                // follows the permission actually granted rather than the user's tap.
                if (Settings.canDrawOverlays(this)) {
                    callerIdSwitch.setChecked(true);
                    PreferenceStore.getInstance(this).putBoolean(getString(R.string.key_pop_up_caller_id), true);
                } else {
                    callerIdSwitch.setChecked(false);
                    PreferenceStore.getInstance(this).putBoolean(getString(R.string.key_pop_up_caller_id), false);
                }
            }
        }
        // Request code 1003 is handled the same way for the pop-up screen switch and its
        // preference.
        if (requestCode == 1003 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                popUpScreenSwitch.setChecked(true);
                PreferenceStore.getInstance(this).putBoolean(getString(R.string.key_pop_up_screen), true);
            } else {
                popUpScreenSwitch.setChecked(false);
                PreferenceStore.getInstance(this).putBoolean(getString(R.string.key_pop_up_screen), false);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.fragment_setting);
        recordingSwitch = findViewById(R.id.checkbox_stop);
        popUpScreenSwitch = findViewById(R.id.checkbox_stop_pop_up);
        callerIdSwitch = findViewById(R.id.checkbox_stop_caller_id);

        recordingSettingsLayout = findViewById(R.id.recording_settings);
        storageLayout = findViewById(R.id.storage_relative);
        shareLayout = findViewById(R.id.share_relative);
        privacyLayout = findViewById(R.id.privacy_relative);
        recordingModeLayout = findViewById(R.id.recording_mode_relative);
        proLayout = findViewById(R.id.pro_relative);
        adContainer = findViewById(R.id.adView);
        sideMenuIcon = findViewById(R.id.side_menu);
        backIcon = findViewById(R.id.back_iv);
        languageLayout = findViewById(R.id.language_relative);
        accessibilityLayout = findViewById(R.id.accessibility_relative);
        blockerLayout = findViewById(R.id.blocker_relative);
        contactListLayout = findViewById(R.id.contact_list_relative);
        languageText = findViewById(R.id.tv_language);
        arrowDownIcon = findViewById(R.id.arrow_down);
        autoDeleteGroup = findViewById(R.id.autoDeleteRadioGroup);
        autoDeleteText = findViewById(R.id.autoDeleteNeverTextView);

        // Shows the device's default locale language, not a stored app language.
        languageText.setText(Locale.getDefault().getDisplayLanguage());

        // The blocker row is visible only up to API 27; from API 28 onward it is hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            blockerLayout.setVisibility(View.GONE);
        } else {
            blockerLayout.setVisibility(View.VISIBLE);
        }

        // When ad_key is true, the purchase row is hidden and no banner loads; otherwise both are
        // shown.
        if (PreferenceStore.getInstance(this).getBoolean(getString(R.string.ad_key))) {
            proLayout.setVisibility(View.GONE);
        } else {
            proLayout.setVisibility(View.VISIBLE);
            BannerLoader.loadBanner(adContainer, BannerPlacement.BANNER_AD, NativeClickLogger.INSTANCE, "SETTING_BANNER");
        }


        // The switch turns on only when the preference is set and one of the two recorder services
        // is actually running. A set preference with neither service running shows off.
        if (PreferenceStore.getInstance(this).getBoolean(getString(R.string.key_recordcall))) {
            if (isServiceRunning(CallRecorderService.class)) {
                recordingSwitch.setChecked(true);
            } else {
                recordingSwitch.setChecked(isServiceRunning(CallRecordService.class));
            }
        } else {
            recordingSwitch.setChecked(false);
        }

        // From Android Q, the stored true value is also checked against the overlay permission.
        // Below Q, the stored value alone decides.
        if (PreferenceStore.getInstance(this).getBoolean(getString(R.string.key_pop_up_screen))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                popUpScreenSwitch.setChecked(Settings.canDrawOverlays(this));
            } else { popUpScreenSwitch.setChecked(true);
                }
        } else { popUpScreenSwitch.setChecked(false);
          }

        // Same rule as above for the caller-id switch and its own preference key.
        if (PreferenceStore.getInstance(this).getBoolean(getString(R.string.key_pop_up_caller_id))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callerIdSwitch.setChecked(Settings.canDrawOverlays(this));
            } else { callerIdSwitch.setChecked(true);
                }
        } else { callerIdSwitch.setChecked(false);
          }

        new RemoteConfigSetup(this);
        List<String> nonConsumableKeys = new ArrayList<>();
        // The product id is the only consumable key, and the non-consumable list stays empty.
        List<String> consumableKeys = new ArrayList<>(Collections.singletonList(getString(R.string.PRODUCT_ID)));

        billingClient = new BillingHelper(this, nonConsumableKeys, consumableKeys);
        billingClient.setBillingListener(new PurchaseCallback(this));

        // Observers are attached after the initial setChecked calls above, so those initial states
        // do not trigger them.
        recordingSwitch.addSwitchObserver(new RecordCallSwitchListener(this));

        popUpScreenSwitch.addSwitchObserver(new PopUpScreenSwitchListener(this));

        callerIdSwitch.addSwitchObserver(new PopUpSwitchListener(this));

        // Read straight from prefs with a default of 0, so a missing value shows as never.
        autoDeleteDays = PreferenceStore.getInstance(this).prefs.getInt("auto_delete_recording", 0);

        // Each known day count maps to a fixed child index. For example, a stored 90 checks child
        // 2 and shows the three-months label. Any other stored value leaves the group unchecked
        // and the label as laid out.
        if (autoDeleteDays == 15) {
            autoDeleteText.setText(getString(R.string.auto_delete_recording_fifteen_days));
            autoDeleteGroup.check(autoDeleteGroup.getChildAt(0).getId());
        } else if (autoDeleteDays == 30) {
            autoDeleteText.setText(getString(R.string.auto_delete_recording_one_months));
            autoDeleteGroup.check(autoDeleteGroup.getChildAt(1).getId());
        } else if (autoDeleteDays == 90) {
            autoDeleteText.setText(getString(R.string.auto_delete_recording_three_months));
            autoDeleteGroup.check(autoDeleteGroup.getChildAt(2).getId());
        } else if (autoDeleteDays == 180) {
            autoDeleteText.setText(getString(R.string.auto_delete_recording_six_months));
            autoDeleteGroup.check(autoDeleteGroup.getChildAt(3).getId());
        } else if (autoDeleteDays == 0) {
            autoDeleteText.setText(getString(R.string.auto_delete_recording_never));
            autoDeleteGroup.check(autoDeleteGroup.getChildAt(4).getId());
        }

        // Attached after check() so the initial selection above does not reach
        // AutoDeleteCheckedListener.
        autoDeleteGroup.setOnCheckedChangeListener(new AutoDeleteCheckedListener(this));

        sideMenuIcon.setOnClickListener(NoOpSettingClickListener.INSTANCE);
        arrowDownIcon.setOnClickListener(new SettingsVisibilityToggleListener(this));
        languageLayout.setOnClickListener(new LanguageClickListener(this));
        accessibilityLayout.setOnClickListener(new AccessibilityClickListener(this));
        recordingSettingsLayout.setOnClickListener(new RecordingsClickListener(this));
        storageLayout.setOnClickListener(new StorageClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
        privacyLayout.setOnClickListener(new PrivacyClickListener(this));
        blockerLayout.setOnClickListener(new CallBlockerClickListener(this));
        contactListLayout.setOnClickListener(new ContactListClickListener(this));
        recordingModeLayout.setOnClickListener(new RecordingModeClickListener(this));
        proLayout.setOnClickListener(new PurchaseClickListener(this));
        backIcon.setOnClickListener(new BackPressClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
