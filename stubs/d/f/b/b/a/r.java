// Stand-in for Google Mobile Ads VideoController (shrunk name d.f.b.b.a.r) and its VideoLifecycleCallbacks r.a_2.
// a() tells whether the ad has video content; b(callbacks) keeps the callbacks for that video.
package d.f.b.b.a;

public class r {
    public final boolean hasVideo;
    public a_2 callbacks;

    public r(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean a() {
        return hasVideo;
    }

    public void b(a_2 videoLifecycleCallbacks) {
        this.callbacks = videoLifecycleCallbacks;
    }

    public static abstract class a_2 {
        // The video has ended.
        public void a() {
        }
    }
}
