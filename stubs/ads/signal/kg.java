// Stand-in for Google Mobile Ads' native ad (shrunk name ads.signal.kg, a d.f.b.b.a.c0.b_2). The stand-in's test ad
// has only its headline; body, call to action, icon (`c`, whose drawable is `b`), price, store, stars and
// advertiser are null, and its media content (v1) has no video. a() destroys it.
package ads.signal;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

import d.f.b.b.a.c0.b_2;
import d.f.b.b.a.r;

public class kg extends b_2 {
    // An image asset.
    public static class Image {
        public final Drawable b;

        public Image(Drawable drawable) {
            this.b = drawable;
        }
    }

    public final String headline;
    public final Image c;
    public v1 media;
    public boolean destroyed;

    public kg(String headline) {
        this.headline = headline;
        this.c = null;
        this.media = new v1(new r(false));
    }

    @Override
    public void a() {
        destroyed = true;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public String d() {
        return null;
    }

    @Override
    public String e() {
        return headline;
    }

    @Override
    public MediaContent f() {
        return media;
    }

    @Override
    public String g() {
        return null;
    }

    @Override
    public Double h() {
        return null;
    }

    @Override
    public String i() {
        return null;
    }
}
