// Stand-in for Google Mobile Ads AdRequest under its public name (AdRequest.Builder().build()), the same request as
// the shrunk d.f.b.b.a.f_2.
package com.google.android.gms.ads;

import d.f.b.b.a.f_2;

public class AdRequest extends f_2 {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends f_2.a_2 {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
