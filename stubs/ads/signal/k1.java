// Stand-in for Google Mobile Ads' internal ad request (shrunk name ads.signal.k1) built from j1: `d` the test device ids.
package ads.signal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class k1 {
    public final List<String> d;

    public k1(j1 builder) {
        this.d = Collections.unmodifiableList(new ArrayList<>(builder.d));
    }
}
