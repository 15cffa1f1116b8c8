// Stand-in for ExoPlayer's ProgressiveMediaSource (shrunk name d.f.b.a.g1.y): one media file at an
// address, read through the data source factory (its User-Agent for web addresses).
package d.f.b.a.g1;

import android.net.Uri;

import d.f.b.a.c1.f_2;
import d.f.b.a.d1.e_2;
import d.f.b.a.k1.j;
import d.f.b.a.k1.s;

public final class y implements v {
    public final Uri uri;
    public final j.a_2 dataSourceFactory;

    public y(Uri uri, j.a_2 dataSourceFactory, e_2 extractorsFactory, f_2<?> drmSessionManager,
             s loadErrorHandlingPolicy, String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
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
