// Stand-in for Google Mobile Ads OnInitializationCompleteListener (shrunk name d.f.b.b.a.y.c_2).
package d.f.b.b.a.y;

public interface c_2 {
    void a(b_2 initializationStatus);
}
