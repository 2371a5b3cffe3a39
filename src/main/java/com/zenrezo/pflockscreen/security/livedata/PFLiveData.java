/*
 * Makes LiveData's protected setValue public, so code outside a subclass can set the value.
 */
package com.zenrezo.pflockscreen.security.livedata;

import androidx.lifecycle.LiveData;

/** A LiveData whose value the PIN screen sets. */
public class PFLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
