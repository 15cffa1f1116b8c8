// Stand-in for Glide's ImageViewTarget (shrunk name d.d.a.p.h.h_2): the ImageView a request loads
// into; only the latest request into a view may set its picture.
package d.d.a.p.h;

import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

public class h_2 {
    public static final Map<ImageView, h_2> latest = new WeakHashMap<>();
    public final ImageView view;

    public h_2(ImageView view) {
        this.view = view;
        synchronized (latest) {
            latest.put(view, this);
        }
    }

    public boolean isCurrent() {
        synchronized (latest) {
            return latest.get(view) == this;
        }
    }
}
