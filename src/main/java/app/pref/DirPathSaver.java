package app.pref;

import android.content.Context;

import app.pref.receiver.CallReceiver;

/**
 * Holds the recorder engine's call receiver and the context it is registered on.
 */
public class DirPathSaver {
    public final Context context;
    public CallReceiver receiver;

    public DirPathSaver(Context context) {
        this.context = context;
    }
}
