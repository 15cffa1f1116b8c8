// Stand-in for ExoPlayer's Timeline (shrunk name d.f.b.a.x0): only named as a listener argument.
package d.f.b.a;

public abstract class x0 {
}
