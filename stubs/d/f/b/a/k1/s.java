// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy (shrunk name d.f.b.a.k1.s): MediaPlayer
// handles its own retries, so this only fills the media source's argument.
package d.f.b.a.k1;

public class s {
}
