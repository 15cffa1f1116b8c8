// Stand-in for Google Mobile Ads AppOpenAd (chosen shrunk name d.f.b.b.a.z.a_2) and its load callback z.a_2.a_3,
// with no network. a(...) loads at once (posted on the main looper) with a test app-open ad; b(callback) sets the
// full-screen callback; d(activity) shows it: shown (c()) then dismissed (a()), or failed (b(error)) when shown before.
package d.f.b.b.a.z;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.f.b.b.a.f_2;
import d.f.b.b.a.k;
import d.f.b.b.a.l;

public class a_2 {
    public final String adUnitId;
    public k callback;
    public boolean shown;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, final String adUnitId, f_2 request, final a_3 loadCallback) {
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

    // Load callback: a(error) failed, b(ad) the loaded z.a_2.
    public static abstract class a_3 {
        public void a(l loadAdError) {
        }

        public void b(Object loadedAd) {
        }
    }
}
