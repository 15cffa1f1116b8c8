// Stand-in for ExoPlayer's DefaultTrackSelector (shrunk name d.f.b.a.i1.c_2): MediaPlayer selects
// the file's tracks itself, so this only keeps what it was built with.
package d.f.b.a.i1;

import android.content.Context;

public class c_2 extends j {
    public final Context context;
    public final g_2.b_2 trackSelectionFactory;

    public c_2(Context context) {
        this.context = context;
        this.trackSelectionFactory = null;
    }

    public c_2(g_2.b_2 trackSelectionFactory) {
        this.context = null;
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
