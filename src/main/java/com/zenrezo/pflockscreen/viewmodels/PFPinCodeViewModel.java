/*
 * Fetches the vault database once, at construction, with the application. The handle then lives as
 * long as this ViewModel rather than any single screen.
 */
package com.zenrezo.pflockscreen.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.zenrezo.pflockscreen.db.SpDatabase;

/** Holds the vault database that the PIN screen reads. */
public class PFPinCodeViewModel extends AndroidViewModel {
    public final SpDatabase spDatabase;

    public PFPinCodeViewModel(Application application) {
        super(application);
        spDatabase = SpDatabase.Companion.getDatabase(application);
    }
}
