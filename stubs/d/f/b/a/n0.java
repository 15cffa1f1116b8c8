// Stand-in for ExoPlayer's ExoPlaybackException (shrunk name d.f.b.a.n0): the error the player
// reports to its listeners' F(...) when MediaPlayer cannot open or play the source.
package d.f.b.a;

public final class n0 extends Exception {
    public n0(Throwable cause) {
        super(cause);
    }
}
