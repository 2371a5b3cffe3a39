/*
 * Drives a four-digit PIN screen built on the PFLockScreen fragment. If the intent action is
 * "forget_password", onCreate goes straight to creating a new code. Otherwise it checks the pin
 * database for a "p_code" entry with a key, publishes true or false through a live data and leaves
 * the choice to PinResultObserver. showPinFragment builds the configuration and swaps the fragment
 * into container_view. A newly created code is stored under "code" in PreferenceStore. A created
 * code or a successful unlock opens VideoHistoryActivity with type_list set to type_decrypt, then
 * finishes this activity.
 */
package com.welsavel.privatevideo.downloaderx.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltanor.callrecorder.forandroid.R;
import com.zenrezo.pflockscreen.PFFLockScreenConfiguration;
import com.zenrezo.pflockscreen.db.SpDatabase;
import com.zenrezo.pflockscreen.fragments.PFLockScreenFragment;
import com.zenrezo.pflockscreen.security.PFResult;
import com.zenrezo.pflockscreen.security.livedata.PFLiveData;
import com.zenrezo.pflockscreen.viewmodels.PFPinCodeViewModel;

import app.history.listeners.PinForgotListener;
import app.history.listeners.PinResultObserver;
import app.recording.util.PreferenceStore;
import lock.db.SecretEntry;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pin Activity
 */
public class PinLockScreen extends AppCompatActivity {

    /**
     * Create New Pin Code Change
     */
    public final PFLockScreenFragment.OnPFLockScreenCodeCreateListener codeListener =
            new PFLockScreenFragment.OnPFLockScreenCodeCreateListener() {
                @Override
                public void onCodeCreated(String encodedCode) {
                    try {
                        // The code is saved before leaving so that auth mode can later read it
                        // back from the same "code" preference.
                        PreferenceStore.getInstance(PinLockScreen.this).setString("code", encodedCode);
                        // The target class is resolved by name at run time; a
                        // ClassNotFoundException goes through rethrow, so finish is not reached.
                        startActivity(new Intent(PinLockScreen.this, Class.forName("com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity")).putExtra(
                                "type_list",
                                "type_decrypt"));
                        finish();
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                }

                @Override
                public void onNewCodeValidationFailed() {

                }
            };

    /**
     * Success Unlock Pin Code Change
     */
    public final PFLockScreenFragment.OnPFLockScreenLoginListener unlockListener =
            new PFLockScreenFragment.OnPFLockScreenLoginListener() {
                @Override
                public void onCodeInputSuccessful() {
                    // Unlocking stores nothing; it only opens the same list with the same extra as
                    // code creation does.
                    try {
                        startActivity(
                                new Intent(PinLockScreen.this, Class.forName("com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity"))
                                        .putExtra(
                                                "type_list",
                                                "type_decrypt"));
                        finish();
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                }

                @Override
                public void onPinLoginFailed() {

                }
            };

    // Passes any throwable on unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw rethrow(x) so that the branch ends
        // for the compiler.
        throw (T) throwable;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Throws at once if newBase is null, before ViewPump wraps it.
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(
                newBase
        ));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_lock_screen);
        //Coming from forgot password goes straight to creating a new code
        if (Intrinsics.areEqual(this.getIntent().getAction(), "forget_password")) {
            showPinFragment(false);
        } else {
            PFPinCodeViewModel viewModel = new PFPinCodeViewModel(getApplication());
            // A fresh live data, separate from any data the view model holds, used only to carry
            // this one check to the observer.
            PFLiveData<PFResult<Boolean>> result = new PFLiveData<>();
            SpDatabase spDatabase = viewModel.spDatabase;
            // Without a database no value is set, and the live data is observed while still empty.
            if (spDatabase != null) {
                SecretEntry entry = spDatabase.dao().findByHash("p_code");
                // A pin counts as existing only when the entry and its key are both present; a row
                // with a null key reports false.
                if (entry != null && entry.key != null) {
                    result.setValue(new PFResult<>(Boolean.TRUE));
                } else {
                    result.setValue(new PFResult<>(Boolean.FALSE));
                }
            }
            // With this activity as lifecycle owner, delivery follows the activity's lifecycle.
            result.observe(this, new PinResultObserver(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * false selects create mode with the "Create Code" title, and true selects auth mode. In both
     * modes the code is four digits, a new code must be typed twice, fingerprint is off and the
     * left button opens the forgot flow.
     */
    public final void showPinFragment(boolean unlock) {
        PFFLockScreenConfiguration.Builder builder = new PFFLockScreenConfiguration.Builder();
        builder.setTitle((!unlock) ? "Create Code" : "Unlock with your pin code or fingerprint");
        builder.setCodeLength(4);
        builder.setLeftButton(getString(R.string.forgot_pf));
        builder.setNewCodeValidation(true);
        builder.setNewCodeValidationTitle("Please input code again");
        builder.setUseFingerprint(false);
        PFLockScreenFragment fragment = new PFLockScreenFragment();
        fragment.setOnLeftButtonClickListener(new PinForgotListener(this));
        builder.setMode((!unlock) ? PFFLockScreenConfiguration.MODE_CREATE : PFFLockScreenConfiguration.MODE_AUTH);
        if (unlock) {
            // Returns an empty string if no code was ever created.
            fragment.setEncodedPinCode(PreferenceStore.getInstance(this).prefs.getString("code", ""));
            fragment.setLoginListener(unlockListener);
        }
        fragment.setConfiguration(builder.build());
        // The create listener is attached in both modes, while the login listener is attached only
        // when unlocking.
        fragment.setCodeCreateListener(codeListener);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes whatever fragment is already in container_view, so a second call swaps
        // the mode instead of stacking screens.
        ft.replace(R.id.container_view, fragment);
        ft.commit();
    }
}
