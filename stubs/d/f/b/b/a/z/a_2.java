// Stand-in for Google Mobile Ads AppOpenAd (chosen shrunk name d.f.b.b.a.z.a_2) and its load callback z.a_2.a_3,
// with no network: shown like the interstitial stand-in (b(callback), then d(activity): shown (c()) then
// dismissed (a()), or failed (b(error)) when shown before); a(...) loads at once (posted on the main looper).
package d.f.b.b.a.z;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.f.b.b.a.f_2;
import d.f.b.b.a.l;

public class a_2 extends d.f.b.b.a.a0.a_2 {

    public a_2(String adUnitId) {
        super(adUnitId);
    }

    public static void a(Context context, final String adUnitId, f_2 request, final a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(new a_2(adUnitId));
            }
        });
    }

    // Load callback: a(error) failed, b(ad) the loaded z.a_2.
    public static abstract class a_3 {
        public void a(l loadAdError) {
        }

        public void b(Object loadedAd) {
        }
    }
}
