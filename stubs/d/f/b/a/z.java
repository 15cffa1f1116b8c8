// Stand-in for ExoPlayer's DefaultRenderersFactory (shrunk name d.f.b.a.z): MediaPlayer picks its
// own decoders, so this only keeps the context it was given.
package d.f.b.a;

import android.content.Context;

public class z {
    public final Context context;

    public z(Context context) {
        this.context = context;
    }
}
