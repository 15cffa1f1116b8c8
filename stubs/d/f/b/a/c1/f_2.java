// Stand-in for ExoPlayer's DrmSessionManager (shrunk name d.f.b.a.c1.f_2): MediaPlayer plays only
// clear content here, so the app passes the library's "no DRM" manager a.
package d.f.b.a.c1;

public interface f_2<T extends h_2> {
    f_2<h_2> a = new f_2<h_2>() { };
}
