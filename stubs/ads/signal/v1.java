// Stand-in for Google Mobile Ads' media content (shrunk name ads.signal.v1): a() gives its video controller.
package ads.signal;

import com.google.android.gms.ads.MediaContent;

import d.f.b.b.a.r;

public class v1 implements MediaContent {
    public final r videoController;

    public v1(r videoController) {
        this.videoController = videoController;
    }

    public r a() {
        return videoController;
    }
}
