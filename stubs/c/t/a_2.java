// Stand-in for AndroidX PreferenceManager (shrunk name c.t.a_2): a(ctx) is the app's default
// SharedPreferences ("<package>_preferences"), from the platform.
package c.t;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
