package com.welsavel.privatevideo.downloaderx.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.peltanor.callrecorder.forandroid.R;
import com.zenrezo.pflockscreen.db.SpDatabase;

import app.history.listeners.PinForgotListener;
import app.history.listeners.PinResultObserver;
import app.recording.util.PreferenceStore;

import e.b.c.i_2;
import e.n.b.a0;

import h.a.a.a.f_2;

import j.r.c.h_2;

import java.util.LinkedHashMap;

/**
 * Pin Activity
 */
public class PinLockScreen extends i_2 {

    public static final int defaultValue = 0;

    /**
     * Create New Pin Code Change
     */
    public final f.f.a.c.b.g_2 codeListener =
            new f.f.a.c.b.g_2() {
                // Saves the new code under "code", opens the history list in decrypt mode and
                // finishes so this screen is not returned to.
                @Override
                public void a(String encodedCode) {
                    try {
                        PreferenceStore.getInstance(PinLockScreen.this).setString("code", encodedCode);
                        // The target class is resolved by name at run time, so a missing class
                        // surfaces as an exception passed on through rethrow.
                        startActivity(new Intent(PinLockScreen.this, Class.forName("com.peltanor.callrecorder.forandroid.activity.VideoHistoryActivityX")).putExtra(
                                "type_list",
                                "type_decrypt"));
                        finish();
                    } catch (Throwable throwable) {
                        // Writing throw here tells the compiler this branch ends.
                        throw rethrow(throwable);
                    }
                }

                @Override
                public void b() {

                }
            };

    /**
     * Success Unlock Pin Code Change
     */
    public final f.f.a.c.b.h_2 unlockListener =
            new f.f.a.c.b.h_2() {
                @Override
                public void a() {
                    try {
                        startActivity(
                                new Intent(PinLockScreen.this, Class.forName("com.peltanor.callrecorder.forandroid.activity.VideoHistoryActivityX"))
                                        .putExtra(
                                                "type_list",
                                                "type_decrypt"));
                        finish();
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                }

                @Override
                public void b() {

                }
            };

    public PinLockScreen() {
        new LinkedHashMap<>();
    }

    // Passes any throwable on unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast lets a checked exception through without wrapping; this method never
        // returns normally.
        throw (T) throwable;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        h_2.e(newBase, "newBase");
        super.attachBaseContext(f_2.c.a(
                newBase
        ));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_lock_screen);
        //Coming from forgot password goes straight to creating a new code
        if (h_2.a(this.getIntent().getAction(), "forget_password")) {
            showPinFragment(false);
        } else {
            // Asks whether a "p_code" entry with a non-null value exists and posts the answer for
            // the observer below.
            f.f.a.e.a viewModel = new f.f.a.e.a(getApplication());
            LiveData result = new f.f.a.d.d.a<>();
            SpDatabase spDatabase = viewModel.c;
            // With no database, no answer is posted here.
            if (spDatabase != null) {
                f.f.a.b.c entry = ((f.f.a.b.b) spDatabase.m()).a("p_code");
                if (entry != null && entry.a_4 != null) {
                    result.k(new f.f.a.d.a<>(Boolean.TRUE));
                } else {
                    result.k(new f.f.a.d.a<>(Boolean.FALSE));
                }
            }
            result.e(this, new PinResultObserver(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * false builds the create-code screen, true the unlock screen checked against the stored code;
     * both use codeListener.
     */
    public final void showPinFragment(boolean showFingerprint) {
        f.f.a.a.b builder = new f.f.a.a.b(this);
        builder.c = (!showFingerprint) ? "Create Code" : "Unlock with your pin code or fingerprint";
        builder.e = 4;
        builder.a = getString(R.string.forgot_pf);
        builder.f = true;
        builder.g = "Please input code again";
        builder.b = false;
        f.f.a.c.b fragment = new f.f.a.c.b();
        fragment.A0 = new PinForgotListener(this);
        builder.d = (!showFingerprint) ? 0 : 1;
        if (showFingerprint) {
            // An empty string is used when no code has been stored yet.
            fragment.v0 = PreferenceStore.getInstance(this).prefs.getString("code", "");
            // Only the unlock screen gets unlockListener.
            fragment.s0 = unlockListener;
        }
        fragment.y0(fragment.w0 = new f.f.a.a(builder, null));
        fragment.r0 = codeListener;
        a0 fm = getSupportFragmentManager();
        e.n.b.a ft = new e.n.b.a(fm);
        ft.g(R.id.container_view, fragment, null, 2);
        ft.d();
    }
}
