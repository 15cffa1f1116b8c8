// Stand-in for ExoPlayer's TrackSelector (shrunk name d.f.b.a.i1.j): the type the player factory takes.
package d.f.b.a.i1;

public abstract class j {
}
