// Stand-in for ExoPlayer's ProgressiveMediaSource (shrunk name d.f.b.a.g1.y): one media file at an
// address, read through the data source factory, as the ExtractorMediaSource stand-in q reads it.
package d.f.b.a.g1;

import android.net.Uri;

import d.f.b.a.c1.f_2;
import d.f.b.a.d1.e_2;
import d.f.b.a.k1.j;
import d.f.b.a.k1.s;

public final class y extends q {
    public y(Uri uri, j.a_2 dataSourceFactory, e_2 extractorsFactory, f_2<?> drmSessionManager,
             s loadErrorHandlingPolicy, String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
        super(uri, dataSourceFactory, extractorsFactory, null, null);
    }
}
