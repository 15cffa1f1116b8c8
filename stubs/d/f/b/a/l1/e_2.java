// Stand-in for ExoPlayer's Clock (shrunk name d.f.b.a.l1.e_2): a is the default clock, passed to
// the bandwidth meter; MediaPlayer keeps its own time.
package d.f.b.a.l1;

public class e_2 {
    public static final e_2 a = new e_2();
}
