// Stand-in for ExoPlayer's DefaultBandwidthMeter (shrunk name d.f.b.a.k1.n): MediaPlayer measures
// nothing for the app, so this only keeps its clock.
package d.f.b.a.k1;

import android.content.Context;
import android.util.SparseArray;

import d.f.b.a.l1.e_2;

public class n {
    public final e_2 clock;

    public n(Context context, SparseArray<Long> initialBitrates, int slidingWindowMaxWeight, e_2 clock, boolean resetOnNetworkTypeChange) {
        this.clock = clock;
    }
}
