// Stand-in for Google Mobile Ads InterstitialAd (shrunk name d.f.b.b.a.a0.a_2), with no network.
// a(...) loads at once (posted on the main looper) with a test interstitial; b(callback) sets the full-screen
// callback; d(activity) shows it: the callback is told shown (c()) then dismissed (a()), or, for an ad
// already shown, failed to show (b(error)).
package d.f.b.b.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.f.b.b.a.f_2;
import d.f.b.b.a.k;

public class a_2 {
    public final String adUnitId;
    public k callback;
    public boolean shown;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, final String adUnitId, f_2 request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(new a_2(adUnitId));
            }
        });
    }

    public void b(k fullScreenContentCallback) {
        this.callback = fullScreenContentCallback;
    }

    public void d(Activity activity) {
        final k cb = this.callback;
        final boolean again = this.shown;
        this.shown = true;
        if (cb == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (again) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    cb.b(new d.f.b.b.a.a_2(1, "The ad has already been shown.", "test-ads"));
                }
            });
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.c();
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.a();
            }
        });
    }
}
