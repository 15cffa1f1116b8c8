// Stand-in for the Google Mobile Ads client logger (shrunk name d.f.b.b.a.x.a_2): G2 logs an error, T2 a warning.
package d.f.b.b.a.x;

import android.util.Log;

public final class a_2 {
    public static final String TAG = "Ads";

    public static void G2(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    public static void T2(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }
}
