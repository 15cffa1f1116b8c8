// Stand-in for ExoPlayer's DefaultLoadControl (shrunk name d.f.b.a.x): MediaPlayer buffers by
// itself, so this only fills the player factory's argument.
package d.f.b.a;

public class x {
}
