// Stand-in for AndroidX FragmentManager (shrunk name c.m.b.r): the fragments added to one activity. A
// committed transaction (c.m.b.a_2) runs its operations here on the main thread.
package c.m.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class r {
    public final Activity activity;
    public final ArrayList<Fragment> added = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean destroyed;

    public r(Activity activity) {
        this.activity = activity;
    }

    /** Adds the fragment under the tag: attaches it to the activity and creates it (a dialog fragment shows its dialog). */
    public void add(Fragment fragment, String tag) {
        if (destroyed || added.contains(fragment)) {
            return;
        }
        if (fragment instanceof c && ((c) fragment).f0) {
            // Dismissed before its add ran: it is never shown.
            return;
        }
        fragment.tag = tag;
        fragment.host = activity;
        added.add(fragment);
        fragment.onCreate(null);
        if (fragment instanceof c) {
            ((c) fragment).manager = this;
            ((c) fragment).showDialog();
        }
    }

    public void remove(Fragment fragment) {
        if (added.remove(fragment)) {
            fragment.onDestroy();
            fragment.host = null;
        }
    }

    /** The activity is destroyed: every fragment is removed (a dialog fragment's dialog closes). */
    public void destroyAll() {
        destroyed = true;
        for (Fragment fragment : new ArrayList<>(added)) {
            remove(fragment);
        }
    }
}
