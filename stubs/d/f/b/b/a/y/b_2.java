// Stand-in for Google Mobile Ads InitializationStatus (shrunk name d.f.b.b.a.y.b_2), handed to y.c_2 when the
// stand-in's MobileAds (d.f.b.a.j1.g_2.n) has initialized; no adapter reports anything.
package d.f.b.b.a.y;

public class b_2 {
}
