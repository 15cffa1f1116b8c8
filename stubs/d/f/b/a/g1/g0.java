// Stand-in for ExoPlayer's TrackGroupArray (shrunk name d.f.b.a.g1.g0): only a listener argument.
package d.f.b.a.g1;

public final class g0 {
}
