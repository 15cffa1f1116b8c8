// Stand-in for Google Mobile Ads AdListener (shrunk name d.f.b.b.a.c_2): c(error) is told of a failed load.
package d.f.b.b.a;

public abstract class c_2 {
    public void c(l loadAdError) {
    }
}
