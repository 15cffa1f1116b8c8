// Stand-in for ExoPlayer's Player (shrunk name d.f.b.a.q0) and its EventListener (q0.a_2). As in
// the library, every listener method has a default body (forwarding to p0); the player of this
// stand-in calls g (state changes) and F (errors).
package d.f.b.a;

import d.f.b.a.g1.g0;
import d.f.b.a.i1.h_2;

public interface q0 {
    interface a_2 {
        // Playback states: 1 idle, 2 buffering, 3 ready, 4 ended.
        default void g(boolean playWhenReady, int playbackState) { p0.l(this, playWhenReady, playbackState); }
        default void F(n0 error) { p0.c(this, error); }
        default void A(g0 trackGroups, h_2 trackSelections) { p0.k(this, trackGroups, trackSelections); }
        default void D(boolean isPlaying) { p0.i(this, isPlaying); }
        default void J(boolean isLoading) { p0.a(this, isLoading); }
        default void c() { p0.h(this); }
        default void e(int repeatMode) { p0.d(this, repeatMode); }
        default void i(boolean shuffleModeEnabled) { p0.b(this, shuffleModeEnabled); }
        default void k(int playbackSuppressionReason) { p0.f(this, playbackSuppressionReason); }
        default void n(int playbackState) { p0.g(this, playbackState); }
        default void q(a0 playbackParameters) { p0.e(this, playbackParameters); }
        default void t(x0 timeline, int reason) { p0.j(this, timeline, reason); }
    }
}
