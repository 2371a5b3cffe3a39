/*
 * Extends the inherited phone-state receiver with one static LiveData. That LiveData is shared by
 * every instance in the process, and intents reach whoever observes it through it.
 */
package com.peltanor.callrecorder.forandroid.nativeCallRecorder;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.callrecorder.helpers.PhoneStateReceiver;
import app.media.AnalyticsTracker;

/**
 * The phone-state receiver of API 23 to 28. It hands the recorder's intents on through
 * callIntentData, which CallRecorderService observes while it runs.
 */
public class CallReceiver extends PhoneStateReceiver {
    public static final MutableLiveData<Intent> callIntentData = new MutableLiveData<>();

    public AnalyticsTracker analyticsTracker;
}
