// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (shrunk name d.f.b.a.k1.r): web addresses
// are requested with its User-Agent.
package d.f.b.a.k1;

public class r implements j.a_2 {
    public final String userAgent;
    public final n listener;

    public r(String userAgent, n listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }
}
