/*
 * Holds one process-wide JsonData value in a static field, null until something assigns it.
 */
package app.media;

import com.peltanor.callrecorder.forandroid.model.JsonData;

public final class DataHolder {
    public static JsonData jsonData = null;
}
