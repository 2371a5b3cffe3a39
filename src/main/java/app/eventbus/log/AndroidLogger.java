package app.eventbus.log;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public class AndroidLogger implements Logger {
  public static final boolean ANDROID_LOG_AVAILABLE;

  public AndroidLogger(String tag) {
  }

  @Override
  public void log(Level level, String msg) {
    // OFF is Integer.MAX_VALUE and would map to ERROR, so it is dropped here.
    if (level != Level.OFF) {
      Log.println(toAndroidPriority(level), "EventBus", msg);
    }
  }

  @Override
  public void log(Level level, String msg, Throwable throwable) {
    if (level != Level.OFF) {
      Log.println(toAndroidPriority(level), "EventBus", msg + "\n" + Log.getStackTraceString(throwable));
    }
  }

  /**
   * Maps java.util.logging levels onto android.util.Log priorities: below 500 is VERBOSE, FINE
   * and CONFIG are DEBUG, INFO (800) is INFO, WARNING (900) is WARN, SEVERE (1000) and above
   * are ERROR.
   */
  public final int toAndroidPriority(Level level) {
    int intValue = level.intValue();
    if (intValue < 800) {
      return intValue < 500 ? Log.VERBOSE : Log.DEBUG;
    }
    if (intValue < 900) {
      return Log.INFO;
    }
    return intValue < 1000 ? Log.WARN : Log.ERROR;
  }

  // True when android.util.Log can be loaded at runtime
  static {
    boolean available;
    try {
      Class.forName("android.util.Log");
      available = true;
    } catch (ClassNotFoundException unused) {
      available = false;
    }
    ANDROID_LOG_AVAILABLE = available;
  }
}
