// Stand-in for Google Mobile Ads MobileAds (shrunk name d.f.b.a.j1.g_2), with no network:
// n(ctx, listener) initializes (the listener is told at once, posted on the main looper); r(config) keeps the
// request configuration.
package d.f.b.a.j1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.f.b.b.a.p;
import d.f.b.b.a.y.b_2;
import d.f.b.b.a.y.c_2;

public final class g_2 {
    public static boolean initialized;
    public static p requestConfiguration;

    public static void n(Context context, final c_2 listener) {
        initialized = true;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new b_2());
            }
        });
    }

    public static void r(p configuration) {
        requestConfiguration = configuration;
    }
}
