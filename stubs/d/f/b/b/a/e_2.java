// Stand-in for Google Mobile Ads AdLoader (shrunk name d.f.b.b.a.e_2) and its builder e_2.a_2, with no network.
// The callers load through the loader's parts: `c.S(a.a(b, request))`. A load is answered at once (posted on the
// main looper) with a test native ad (ads.signal.kg, headline "Test Ad", no other asset, no video).
package d.f.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import ads.signal.i5;
import ads.signal.k1;
import ads.signal.kg;
import d.f.b.b.a.c0.b_2;

public class e_2 {
    public final RequestMapper a;
    public final Context b;
    public final Loader c;

    public e_2(Context context, Loader loader) {
        this.a = new RequestMapper();
        this.b = context;
        this.c = loader;
    }

    // Turns the caller's request into the one the loader takes.
    public static final class RequestMapper {
        public k1 a(Context context, k1 request) {
            if (context == null || request == null) {
                throw new IllegalArgumentException("context and request are required");
            }
            return request;
        }
    }

    // The loader of one ad unit: the builder fills it (M2 options, listeners), the built AdLoader loads with S.
    public static final class Loader {
        public final Context context;
        public final String adUnitId;
        public b_2.c_2 nativeListener;
        public c_2 adListener;
        public i5 options;

        public Loader(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        // Native ad options.
        public void M2(i5 nativeAdOptions) throws RemoteException {
            this.options = nativeAdOptions;
        }

        // Loads one ad.
        public void S(k1 request) throws RemoteException {
            final b_2.c_2 listener = this.nativeListener;
            final c_2 failures = this.adListener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.a(new kg("Test Ad"));
                    } else if (failures != null) {
                        failures.c(new l(0, "No native ad listener was set.", "test-ads"));
                    }
                }
            });
        }
    }

    public static class a_2 {
        public final Context a;
        public final Loader b;

        public a_2(Context context, String adUnitId) {
            this.a = context;
            this.b = new Loader(context, adUnitId);
        }

        // The listener that receives each loaded native ad.
        public a_2 b(b_2.c_2 onNativeAdLoadedListener) {
            this.b.nativeListener = onNativeAdLoadedListener;
            return this;
        }

        // The listener told of a failed load.
        public a_2 c(c_2 adListener) {
            this.b.adListener = adListener;
            return this;
        }

        public e_2 a() {
            return new e_2(this.a, this.b);
        }
    }
}
