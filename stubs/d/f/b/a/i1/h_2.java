// Stand-in for ExoPlayer's TrackSelectionArray (shrunk name d.f.b.a.i1.h_2): only a listener argument.
package d.f.b.a.i1;

public final class h_2 {
}
