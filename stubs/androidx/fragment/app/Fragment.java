// Stand-in for AndroidX Fragment: a piece of an activity that the fragment manager (c.m.b.r) adds under a tag.
// The manager attaches it to its host activity, then calls onCreate, and onDestroy when it is removed or its
// activity is destroyed.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

public class Fragment {
    /** The activity this fragment is added to (null when not added). */
    public Activity host;
    public String tag;

    public final Activity getActivity() {
        return host;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this)) + "}"
                + (tag != null ? " tag=" + tag : "");
    }
}
