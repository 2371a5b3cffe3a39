package app.ads;

import com.peltanor.callrecorder.forandroid.AppOpenAdX;

import f.n.b.c.a.l_2;

import j.r.c.h_2;

/**
 * Dismissal and show failure are handled the same way: drop the ad, clear the showing flag,
 * notify, then load a new one.
 */
public final class AppOpenAdCallback extends l_2 {
    public final AppOpenAdX adHost;
    public final AppOpenAdX.Callback listener;

    public AppOpenAdCallback(AppOpenAdX host, AppOpenAdX.Callback listener) {
        this.adHost = host;
        this.listener = listener;
    }

    @Override
    public void b() {
        AppOpenAdX host = this.adHost;
        // Cleared before the listener and loadAd run, so both see no ad showing.
        host.appOpenAd = null;
        host.isShowingAd = false;
        this.listener.onFinished();
        host.loadAd();
    }

    @Override
    public void c(f.n.b.c.a.a adError) {
        h_2.e(adError, "adError");
        AppOpenAdX host = this.adHost;
        host.appOpenAd = null;
        host.isShowingAd = false;
        this.listener.onFinished();
        host.loadAd();
    }

    @Override
    public void d() {
        // no-op
    }
}
