/*
 * First screen of the app: on a first launch it writes default preferences, and on every start it
 * resets the stored recording path if needed, sets up billing and ad state, and forwards to
 * SplashActivity once the first_launch flag is set. The recording folder under external storage's
 * Download/CallRecorder/.Recordings is built at construction and used both as the default stored
 * path and as the folder created when absent. Clicks on the two text views go to
 * LauncherTextClickListener and LauncherContinueClickListener.
 */
package com.peltanor.callrecorder.forandroid.activity;

import timber.log.Timber;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.peltanor.callrecorder.forandroid.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.loader.AdClickTracker;
import app.billing.client.BillingHelper;
import app.ui.base.BaseActivity;
import app.media.PreferenceStore;
import app.ui.listeners.LauncherAdListener;
import app.ui.listeners.LauncherContinueClickListener;
import app.recorder.core.common.listeners.LauncherTextClickListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class LauncherActivity extends BaseActivity  {

    /**
     * Recreated on every onStart with an empty first list and a list holding only the PRODUCT_ID
     * string.
     */
    public BillingHelper billingClient;
    public String recordingsPath;

    public LauncherActivity() {
        // Computed once per instance from the external storage directory, with a trailing slash.
        this.recordingsPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/CallRecorder/.Recordings/";
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        Timber.tag("testing--").d(PreferenceStore.getInstance(this).getString(getString(R.string.key_recordingpath)));
        // Defaults are written only while the first_launch preference is false: call recording on,
        // one-entry path list, recording path, inbox value "5" and language "en".
        if(!PreferenceStore.getInstance(this).getBoolean(getString(R.string.first_launch))){
            PreferenceStore.getInstance(this).putBoolean(getString(R.string.key_recordcall),true);
            ArrayList<String> pathList = new ArrayList();
            pathList.add(recordingsPath);
            PreferenceStore.getInstance(this).putStringList(getString(R.string.key_path_list), pathList);
            PreferenceStore.getInstance(this).putString(getString(R.string.key_recordingpath), recordingsPath);
            PreferenceStore.getInstance(this).putString(getString(R.string.inbox_key), "5");
            PreferenceStore.getInstance(this).putString("language_key", "en");
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            // Logs the launcher_activity event with an empty parameter bundle.
            firebaseAnalytics.logEvent("launcher_activity", bundle);

         }

         TextView agreeText = findViewById(R.id.agree_tv);
         TextView text = findViewById(R.id.text);
        text.setOnClickListener(new LauncherTextClickListener(this));
        agreeText.setOnClickListener(new LauncherContinueClickListener(this));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onStart() {
        super.onStart();

        PreferenceStore.getInstance(this).putBoolean("isInterADShow", true);
        AdClickTracker.setAdUnitTag("");
        billingClient = new BillingHelper(this, new ArrayList<>(), new ArrayList<>(Collections.singletonList(getString(R.string.PRODUCT_ID))));
        billingClient.setBillingListener(new LauncherAdListener(this));
        String storedPath =PreferenceStore.getInstance(this).getString(getString(R.string.key_recordingpath));
        // Any stored path that lacks the recordings subfolder segment is replaced by the default
        // folder, and the path list is reset to that one entry.
        if(!storedPath.contains("/Download/CallRecorder/.Recordings/")) {
            ArrayList<String> pathList = new ArrayList();
            pathList.add(recordingsPath);
            PreferenceStore.getInstance(this).putStringList(getString(R.string.key_path_list), pathList);
            PreferenceStore.getInstance(this).putString(getString(R.string.key_recordingpath), recordingsPath);
        }
        // Once first_launch is true, SplashActivity is started and this activity finishes, but the
        // folder check below still runs in this call.
        if (PreferenceStore.getInstance(this).getBoolean(getString(R.string.first_launch))){
            Intent intent =new Intent(LauncherActivity.this,
                    SplashActivity.class);
            startActivity(intent);
            finish();

        }

        // Creates the folder and any missing parents when it does not exist; the result of mkdirs
        // is not checked.
        File file = new File(recordingsPath);
        if (!file.exists()) {
            file.mkdirs();
            return;
        }


    }


}
