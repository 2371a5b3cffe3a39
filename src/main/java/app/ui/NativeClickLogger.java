package app.ui;

/**
 * Holds no state, so the single INSTANCE serves every caller. It only logs and returns null.
 */
public final class NativeClickLogger implements j.r.b.a {
    public static final NativeClickLogger INSTANCE = new NativeClickLogger();

    @Override
    public final Object invoke() {
        Object[] objArr = new Object[0];
        o.a.a.c.b("onNativeClicked ", objArr);
        return null;
    }
}
