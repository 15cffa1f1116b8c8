// Stand-in for Google Mobile Ads AdSize (shrunk name d.f.b.b.a.g_2): `a` width and `b` height in dp.
// a(ctx, width) is the anchored adaptive banner size for a width in dp.
package d.f.b.b.a;

import android.content.Context;

public class g_2 {
    public final int a;
    public final int b;

    public g_2(int widthDp, int heightDp) {
        this.a = widthDp;
        this.b = heightDp;
    }

    // A banner 50 dp high on phone widths, 90 dp high from the 728 dp leaderboard width up.
    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp, widthDp >= 728 ? 90 : 50);
    }
}
