// Stand-in for Glide's RequestManager (shrunk name d.d.a.h_2): m sets the request options, j starts
// a request for an address (a local file or a web address).
package d.d.a;

import android.content.Context;

import d.d.a.p.e_2;

public class h_2 {
    public final Context context;
    public e_2 options = new e_2();

    public h_2(Context context) {
        this.context = context;
    }

    /** setRequestOptions */
    public synchronized h_2 m(e_2 requestOptions) {
        options = requestOptions;
        return this;
    }

    /** load(String) */
    public g_2 j(String model) {
        return new g_2(this, model);
    }
}
