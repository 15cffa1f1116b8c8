// Stand-in for ExoPlayer's AdaptiveTrackSelection (shrunk name d.f.b.a.i1.a_2) and its Factory
// (a_2.d_2): MediaPlayer plays the file's own tracks, so the factory only keeps its bandwidth meter.
package d.f.b.a.i1;

import d.f.b.a.k1.n;

public class a_2 {
    public static class d_2 implements g_2.b_2 {
        public final n bandwidthMeter;

        public d_2(n bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
