/*
 * Subclass of d.f.b.b.a.a0.b_2 that stores its results on the given Slash_activty_minscren: a(l)
 * logs the error's b field and nulls mInterstitialAd, while b(Object) casts the object to a_2,
 * keeps it in that field and passes it a new InterstitialCallback bound to this instance.
 */
package app.startup;

import android.util.Log;

import com.auto.cut.out.video.background.changer.Slash_activty_minscren;

import d.f.b.b.a.a0.a_2;
import d.f.b.b.a.l;

public class InterstitialLoadCallback extends d.f.b.b.a.a0.b_2 {
    public final Slash_activty_minscren activity;

    public InterstitialLoadCallback(Slash_activty_minscren activity) {
        this.activity = activity;
    }

    @Override
    public void a(l loadAdError) {
        Log.i("interstitialAd==>", loadAdError.b);
        this.activity.mInterstitialAd = null;
    }

    @Override
    public void b(Object loadedAd) {
        a_2 interstitialAd = (a_2) loadedAd;
        this.activity.mInterstitialAd = interstitialAd;
        Log.i("interstitialAd==>", "onAdLoaded");
        interstitialAd.b(new InterstitialCallback(this));
    }
}
