// Stand-in for Google Mobile Ads AdRequest (shrunk name d.f.b.b.a.f_2) and its builder f_2.a_2.
// The stand-in serves every request with a test ad, so a request carries no targeting.
package d.f.b.b.a;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
