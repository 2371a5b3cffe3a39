/*
 * Splash screen that starts remote config and the splash interstitial, then decides whether old
 * database files need moving. It collects the database file and whichever -shm and -wal companions
 * exist. When migration is not recorded and storage permission is held, it shows the migration
 * animation and loads recordings on the IO dispatcher, and SplashFilesLoadCallback,
 * SplashFilesMoveCallback and moveFiles carry out the move. Otherwise goToMain posts
 * SplashDelayRunnable, which works through the fields here. onDestroy cancels pending handler work
 * and the timer.
 */
package com.peltanor.callrecorder.forandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.dev.bytes.adsmanager.ADUnitPlacements;
import com.dev.bytes.adsmanager.InterAdPair;
import com.dev.bytes.adsmanager.InterAdsManagerKt;
import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.callrecorder.helpers.RecordingUtils;
import app.db.RecordingViewModel;
import app.media.GetRecordingsForMigration;
import app.media.PreferenceStore;
import app.media.RemoteConfigSetup;
import app.ui.base.AppUtilsKt;
import app.ui.base.BaseActivity;
import app.ui.listeners.SplashDelayRunnable;
import app.ui.listeners.SplashFilesLoadCallback;
import app.ui.listeners.SplashFilesMoveCallback;
import app.ui.listeners.SplashInterAdCallback;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The splash: loads the splash interstitial and runs the progress bar to the next screen. When an
 * earlier version left recordings and their database in the old folder, it first moves them.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Static, so it stays reachable after this activity instance is gone.
     */
    public static InterAdPair interAd;
    public static Intent pendingData;

    public View migrationLayout;
    public LottieAnimationView animationView;
    public ProgressBar progressBar;
    public CountDownTimer countDownTimer;
    /**
     * Total splash length; the bar's maximum is its whole seconds, so 3000 ms gives 3 steps.
     */
    public long delayMillis = 3000L;
    public int ticks;
    public int counter;
    public int movedCount;
    public List<Recording> recordings = new ArrayList<>();
    /**
     * Holds only the database files that exist; empty means there is nothing to migrate.
     */
    public List<String> filePaths = new ArrayList<>();
    public String encryptPath;
    public String recordingsPath;
    public RecordingViewModel recordingViewModel;
    /**
     * Created on the thread running the activity, the main thread, so the runnables posted to it
     * run there.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        migrationLayout = findViewById(R.id.migration_layout);
        animationView = findViewById(R.id.animation_view);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setMax((int) (delayMillis / 1000L));

        new RemoteConfigSetup(this);
        InterAdsManagerKt.loadInterstitialAd(this, ADUnitPlacements.INTER_SPLASH, false, SplashInterAdCallback.instance, null, "splash_ads", "SPLASH_INTER_AD");

        encryptPath = RecordingRoomDatabase.dirPath;
        recordingsPath = RecordingUtils.getRecordingDirectory(this);
        // A SQLite database can span the main file plus -shm and -wal files; all that are present
        // are moved together so the database stays whole.
        for (String suffix : new String[]{"", "-shm", "-wal"}) {
            if (new File(RecordingRoomDatabase.dbPath + suffix).exists()) {
                filePaths.add(RecordingRoomDatabase.dbPath + suffix);
            }
        }
        boolean migrated = PreferenceStore.getInstance(this).getBoolean("migration_flag");
        // Migration is skipped once migration_flag is true; missing storage permission also leads
        // straight to the next screen.
        if (!migrated && !filePaths.isEmpty() && AppUtilsKt.hasStoragePermission(this)) {
            migrationLayout.setVisibility(View.VISIBLE);
            animationView.playAnimation();
            recordingViewModel = new ViewModelProvider(this).get(RecordingViewModel.class);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new GetRecordingsForMigration(new SplashFilesLoadCallback(this), recordingViewModel, null));
        } else {
            goToMain();
        }
    }

    /** Moves the old database files to the database folder of this version. */
    public void moveFiles() {
        // Closed first, so no open connection holds the files while they are copied.
        if (RecordingRoomDatabase.instance != null) {
            RecordingRoomDatabase.instance.close();
        }
        // The stored paths are switched to this version's locations before the copy, and getDePath
        // then supplies the target folder.
        RecordingRoomDatabase.Companion.setDbPath(this);
        RecordingRoomDatabase.Companion.setDePath(this);
        String databaseDirectory = RecordingRoomDatabase.Companion.getDePath(this);
        for (String path : filePaths) {
            // Each file gets its own SplashFilesMoveCallback.
            AppUtilsKt.convertAudioFile(path, databaseDirectory, new SplashFilesMoveCallback(this));
        }
    }

    /** Runs the progress bar, at whose end the next screen opens. */
    public void goToMain() {
        handler.post(new SplashDelayRunnable(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all callbacks stops a pending SplashDelayRunnable from opening the next screen
        // after the splash is gone.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
