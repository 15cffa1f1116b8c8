/*
 * Subclass of k that reaches the splash activity's mInterstitialAd through the given
 * InterstitialLoadCallback: a() and b() both null that field, only a() also clears
 * GlobalAppData.isAdShowing, and each of a(), b() and c() logs under one shared tag.
 */
package app.startup;

import android.util.Log;

import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;

import d.f.b.b.a.a_2;
import d.f.b.b.a.k;

public class InterstitialCallback extends k {
    public final InterstitialLoadCallback host;

    public InterstitialCallback(InterstitialLoadCallback host) {

        this.host = host;
    }

    @Override
    public void a() {
        this.host.activity.mInterstitialAd = null;
        GlobalAppData.isAdShowing = false;
        Log.d("interstitialAd==>", "The ad was dismissed.");
    }

    @Override
    public void b(a_2 adError) {
        this.host.activity.mInterstitialAd = null;
        Log.d("interstitialAd==>", "The ad failed to show.");
    }

    @Override
    public void c() {
        Log.d("interstitialAd==>", "The ad was shown.");
    }
}
