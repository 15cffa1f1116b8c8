// Stand-in for ExoPlayer's DefaultExtractorsFactory (shrunk name d.f.b.a.d1.e_2): MediaPlayer
// reads the container itself, so this only fills the media source's argument.
package d.f.b.a.d1;

public class e_2 {
}
