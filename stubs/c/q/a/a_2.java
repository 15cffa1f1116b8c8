// Stand-in for AndroidX LocalBroadcastManager (shrunk name c.q.a.a_2): the app-wide registry of in-process
// receivers. b maps a receiver to its records, c maps an action to the records that listen for it
// (callers edit both under the lock of b); a record c_2 pairs a filter with its receiver and d marks it dead.
package c.q.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;

public class a_2 {
    private static a_2 instance;
    private static final Object LOCK = new Object();

    public final HashMap<BroadcastReceiver, ArrayList<c_2>> b = new HashMap<>();
    public final HashMap<String, ArrayList<c_2>> c = new HashMap<>();

    public static a_2 a(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new a_2();
            }
            return instance;
        }
    }

    public static final class c_2 {
        public final IntentFilter a;
        public final BroadcastReceiver b;
        public boolean d;

        public c_2(IntentFilter filter, BroadcastReceiver receiver) {
            this.a = filter;
            this.b = receiver;
        }
    }
}
