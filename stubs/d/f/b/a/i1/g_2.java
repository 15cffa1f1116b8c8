// Stand-in for ExoPlayer's TrackSelection (shrunk name d.f.b.a.i1.g_2) and its Factory (g_2.b_2).
package d.f.b.a.i1;

public interface g_2 {
    interface b_2 {
    }
}
