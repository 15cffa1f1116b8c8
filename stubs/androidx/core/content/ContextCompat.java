// Stand-in for AndroidX ContextCompat: getColor resolves a colour resource through the platform Context.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
