package app.ui;

/**
 * Stateless, so one shared instance serves; invoke only logs and returns null.
 */
public final class SavedNativeClickCallback implements j.r.b.a {
    public static final SavedNativeClickCallback instance = new SavedNativeClickCallback();

    @Override
    public final Object invoke() {
        o.a.a.c.b("onNativeClicked ", new Object[0]);
        return null;
    }
}
