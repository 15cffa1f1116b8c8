// Stand-in for AndroidX FragmentTransaction / BackStackRecord (shrunk name c.m.b.a_2): e(container, fragment,
// tag, 1) records an add; d(allowStateLoss) commits: the operations run on the main thread right after the
// current message, as the library does.
package c.m.b;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class a_2 {
    public static final int OP_ADD = 1;

    public final r manager;
    public final ArrayList<Object[]> ops = new ArrayList<>();
    public boolean committed;

    public a_2(r manager) {
        this.manager = manager;
    }

    public void e(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (opcmd != OP_ADD) {
            throw new IllegalArgumentException("Unsupported fragment operation " + opcmd);
        }
        if (containerViewId != 0) {
            throw new IllegalArgumentException("Only fragments without a container view can be added");
        }
        ops.add(new Object[]{fragment, tag});
    }

    public int d(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        manager.handler.post(new Runnable() {
            @Override
            public void run() {
                for (Object[] op : ops) {
                    manager.add((Fragment) op[0], (String) op[1]);
                }
            }
        });
        return -1;
    }
}
