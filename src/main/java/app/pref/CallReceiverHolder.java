/*
 * Pairs a context with a CallReceiver that is filled in later.
 */
package app.pref;

import android.content.Context;

import app.pref.receiver.CallReceiver;

/**
 * Holds the recorder engine's call receiver and the context it is registered on.
 */
public class CallReceiverHolder {
    public final Context context;
    /**
     * Null until something assigns it after construction.
     */
    public CallReceiver receiver;

    public CallReceiverHolder(Context context) {
        this.context = context;
    }
}
