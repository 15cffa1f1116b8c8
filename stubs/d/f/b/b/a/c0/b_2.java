// Stand-in for Google Mobile Ads NativeAd (shrunk name d.f.b.b.a.c0.b_2) and its OnNativeAdLoadedListener c0.b_2.c_2.
// a() destroy, b() advertiser, c() body, d() call to action, e() headline, f() media content, g() price,
// h() star rating, i() store. The stand-in's ads are ads.signal.kg.
package d.f.b.b.a.c0;

import com.google.android.gms.ads.MediaContent;

public abstract class b_2 {
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract MediaContent f();

    public abstract String g();

    public abstract Double h();

    public abstract String i();

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
