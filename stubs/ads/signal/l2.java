// Stand-in for Google Mobile Ads' VideoOptions parcel (shrunk name ads.signal.l2): `a` start muted, from d.f.b.b.a.s.
package ads.signal;

import d.f.b.b.a.s;

public class l2 {
    public final boolean a;

    public l2(s videoOptions) {
        this.a = videoOptions.a;
    }
}
