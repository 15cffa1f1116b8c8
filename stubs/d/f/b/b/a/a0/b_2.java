// Stand-in for Google Mobile Ads InterstitialAdLoadCallback (shrunk name d.f.b.b.a.a0.b_2):
// a(error) the load failed, b(ad) the loaded d.f.b.b.a.a0.a_2.
package d.f.b.b.a.a0;

import d.f.b.b.a.l;

public abstract class b_2 {
    public void a(l loadAdError) {
    }

    public void b(Object loadedAd) {
    }
}
