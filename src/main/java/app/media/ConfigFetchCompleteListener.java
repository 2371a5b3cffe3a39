package app.media;

public class ConfigFetchCompleteListener implements f.n.b.c.l.d_2<Boolean> {
    public final RemoteConfigSetup owner;

    public ConfigFetchCompleteListener(RemoteConfigSetup owner) {
        this.owner = owner;
    }

    /**
     * Logs three remote values when task.m() is true; otherwise logs a fetch failure. The early
     * return keeps the two cases from both logging.
     */
    @Override
    public void a(f.n.b.c.l.i_2<Boolean> task) {
        if (task.m()) {
            o.a.a.c.a(((f.n.d.c0.r.p) owner.remoteConfig.g.f("splash_ads")).d() + " clicks");
            o.a.a.c.a(((f.n.d.c0.r.p) owner.remoteConfig.g.f("mm_top_native_ad")).d() + " delay");
            o.a.a.c.a(((f.n.d.c0.r.p) owner.remoteConfig.g.f("ads_accidental_click_time")).c() + " delay");
            return;
        }
        o.a.a.c.a("Fetch failed");
    }
}
