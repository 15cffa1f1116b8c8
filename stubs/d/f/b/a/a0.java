// Stand-in for ExoPlayer's PlaybackParameters (shrunk name d.f.b.a.a0): only named as a listener
// argument; MediaPlayer plays at normal speed, so nothing is ever passed.
package d.f.b.a;

public final class a0 {
}
