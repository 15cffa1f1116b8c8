// Stand-in for Glide's RequestListener (shrunk name d.d.a.p.d_2): a is told of a loaded picture
// (a Drawable), b of a failed load; returning true means the listener handled it and the ImageView
// is left alone.
package d.d.a.p;

import d.d.a.l.a_2;
import d.d.a.l.u.r;
import d.d.a.p.h.h_2;

public interface d_2 {
    boolean a(Object resource, Object model, h_2 target, a_2 dataSource, boolean isFirstResource);

    boolean b(r exception, Object model, h_2 target, boolean isFirstResource);
}
