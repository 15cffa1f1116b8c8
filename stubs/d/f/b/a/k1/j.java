// Stand-in for ExoPlayer's DataSource (shrunk name d.f.b.a.k1.j) and its Factory (j.a_2): the
// factory gives the User-Agent that web addresses are requested with.
package d.f.b.a.k1;

public interface j {
    interface a_2 {
        String getUserAgent();
    }
}
