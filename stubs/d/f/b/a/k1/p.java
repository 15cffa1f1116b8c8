// Stand-in for ExoPlayer's DefaultDataSourceFactory (shrunk name d.f.b.a.k1.p): local files and
// content addresses are opened directly, web addresses with the User-Agent given (or that of the
// wrapped web factory).
package d.f.b.a.k1;

import android.content.Context;

public class p implements j.a_2 {
    public final Context context;
    public final String userAgent;

    public p(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    public p(Context context, n listener, j.a_2 baseDataSourceFactory) {
        this.context = context;
        this.userAgent = baseDataSourceFactory.getUserAgent();
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }
}
