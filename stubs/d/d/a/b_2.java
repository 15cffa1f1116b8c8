// Stand-in for Glide (shrunk name d.d.a.b_2): b gives the one instance, whose retriever f hands out
// request managers; d(context) is Glide.with(context).
package d.d.a;

import android.content.Context;

import d.d.a.m.l;

public final class b_2 {
    public static b_2 instance;
    public final Context context;
    public final l f;

    public b_2(Context context) {
        this.context = context;
        this.f = new l(this);
    }

    public static synchronized b_2 b(Context context) {
        if (instance == null) {
            instance = new b_2(context.getApplicationContext());
        }
        return instance;
    }

    public static h_2 d(Context context) {
        return b(context).f.d(context);
    }
}
