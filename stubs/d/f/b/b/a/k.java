// Stand-in for Google Mobile Ads FullScreenContentCallback (shrunk name d.f.b.b.a.k):
// a() dismissed, b(error) failed to show, c() shown. Subclasses override what they need.
package d.f.b.b.a;

public abstract class k {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
