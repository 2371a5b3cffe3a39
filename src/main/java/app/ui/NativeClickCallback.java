package app.ui;

import java.util.Calendar;

/**
 * Stateless, so one shared instance serves; invoke logs and returns null.
 */
public final class NativeClickCallback implements j.r.b.a {
    public static final NativeClickCallback instance = new NativeClickCallback();

    @Override
    public final Object invoke() {
        o.a.a.c.b("onNativeClicked ", new Object[0]);
        Calendar.getInstance().getTimeInMillis();
        return null;
    }
}
