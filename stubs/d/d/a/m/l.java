// Stand-in for Glide's RequestManagerRetriever (shrunk name d.d.a.m.l): d gives a request manager
// for the activity or context.
package d.d.a.m;

import android.content.Context;

import d.d.a.b_2;
import d.d.a.h_2;

public final class l {
    public final b_2 glide;

    public l(b_2 glide) {
        this.glide = glide;
    }

    public h_2 d(Context context) {
        return new h_2(context);
    }
}
