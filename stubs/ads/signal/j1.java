// Stand-in for Google Mobile Ads' internal ad request builder (shrunk name ads.signal.j1): `d` the test device ids.
package ads.signal;

import java.util.ArrayList;
import java.util.List;

public class j1 {
    public final List<String> d = new ArrayList<>();
}
