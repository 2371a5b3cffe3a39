package app.eventbus.log;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public class AndroidLogger implements Logger {
  public static final boolean ANDROID_LOG_AVAILABLE;

  public AndroidLogger(String str) {
  }

  @Override
  public void log(Level level, String str) {
    // OFF is Integer.MAX_VALUE and would map to ERROR, so it is dropped here.
    if (level != Level.OFF) {
      Log.println(toAndroidPriority(level), "EventBus", str);
    }
  }

  @Override
  public void log(Level level, String str, Throwable th) {
    if (level != Level.OFF) {
      Log.println(toAndroidPriority(level), "EventBus", str + "\n" + Log.getStackTraceString(th));
    }
  }

  /**
   * Maps java.util.logging levels onto android.util.Log priorities: below 500 is VERBOSE (2), FINE
   * and CONFIG are DEBUG (3), INFO (800) is INFO, WARNING (900) is WARN, SEVERE (1000) and above
   * are ERROR.
   */
  public final int toAndroidPriority(Level level) {
    int intValue = level.intValue();
    if (intValue < 800) {
      return intValue < 500 ? 2 : 3;
    }
    if (intValue < 900) {
      return 4;
    }
    return intValue < 1000 ? 5 : 6;
  }

  // True when android.util.Log can be loaded at runtime
  static {
    boolean z;
    try {
      Class.forName("android.util.Log");
      z = true;
    } catch (ClassNotFoundException unused) {
      z = false;
    }
    ANDROID_LOG_AVAILABLE = z;
  }
}
