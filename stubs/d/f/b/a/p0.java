// Stand-in for the companion class of ExoPlayer's Player.EventListener (shrunk name d.f.b.a.p0):
// the bodies of the listener's default methods, which ignore the event, as the library's do.
package d.f.b.a;

import d.f.b.a.g1.g0;
import d.f.b.a.i1.h_2;

public final class p0 {
    public static void a(q0.a_2 l, boolean isLoading) { }
    public static void b(q0.a_2 l, boolean shuffleModeEnabled) { }
    public static void c(q0.a_2 l, n0 error) { }
    public static void d(q0.a_2 l, int repeatMode) { }
    public static void e(q0.a_2 l, a0 playbackParameters) { }
    public static void f(q0.a_2 l, int playbackSuppressionReason) { }
    public static void g(q0.a_2 l, int playbackState) { }
    public static void h(q0.a_2 l) { }
    public static void i(q0.a_2 l, boolean isPlaying) { }
    public static void j(q0.a_2 l, x0 timeline, int reason) { }
    public static void k(q0.a_2 l, g0 trackGroups, h_2 trackSelections) { }
    public static void l(q0.a_2 l, boolean playWhenReady, int playbackState) { }
}
