/*
 * Subclass of k that keeps AppOpenManager's ad state in step: c() sets the shared static
 * isShowingAd flag, while a() drops the held appOpenAd, clears that flag and calls loadAd so that
 * another ad is requested.
 */
package app.startup;

import com.auto.cut.out.video.background.changer.AppOpenManager;

import d.f.b.b.a.a_2;
import d.f.b.b.a.k;

public class AppOpenCallback extends k {
    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        AppOpenManager appOpenManager = this.manager;
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    @Override
    public void b(a_2 adError) {
    }

    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }
}
