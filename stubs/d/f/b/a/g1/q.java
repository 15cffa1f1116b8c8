// Stand-in for ExoPlayer's ExtractorMediaSource (shrunk name d.f.b.a.g1.q): one media file at an
// address, read through the data source factory (its User-Agent for web addresses).
package d.f.b.a.g1;

import android.net.Uri;
import android.os.Handler;

import d.f.b.a.d1.e_2;
import d.f.b.a.k1.j;

public class q implements v {
    public final Uri uri;
    public final j.a_2 dataSourceFactory;

    public q(Uri uri, j.a_2 dataSourceFactory, e_2 extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public String getUserAgent() {
        return dataSourceFactory.getUserAgent();
    }
}
