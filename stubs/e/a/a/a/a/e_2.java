// Stand-in for GPUImage's filter group GPUImageFilterGroup (shrunk name e.a.a.a.a.e_2): applies its
// filters one after another, on the CPU.
package e.a.a.a.a;

import java.util.ArrayList;
import java.util.List;

public class e_2 extends h {
    public final List<h> filters = new ArrayList<>();

    /** addFilter. */
    public void j(h filter) {
        filters.add(filter);
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        for (h filter : filters) {
            filter.apply(pixels, width, height);
        }
    }
}
