// Stand-in for Google Mobile Ads RequestConfiguration (shrunk name d.f.b.b.a.p): child-directed tag, under-age tag,
// maximum content rating and test device ids, as given to MobileAds (d.f.b.a.j1.g_2.r).
package d.f.b.b.a;

import java.util.ArrayList;
import java.util.List;

public class p {
    public final int a;
    public final int b;
    public final String c;
    public final List<String> d;

    public p(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating, List<String> testDeviceIds) {
        this.a = tagForChildDirectedTreatment;
        this.b = tagForUnderAgeOfConsent;
        this.c = maxAdContentRating;
        this.d = testDeviceIds == null ? new ArrayList<String>() : new ArrayList<String>(testDeviceIds);
    }
}
