// Stand-in for Google Mobile Ads MediaContent: what a native ad's f() gives and MediaView shows.
// The stand-in's only kind is ads.signal.v1 (its video controller is v1.a()).
package com.google.android.gms.ads;

public interface MediaContent {
}
