// Stand-in for Google Mobile Ads' NativeAdOptions parcel (shrunk name ads.signal.i5), given to the ad loader
// builder's b.M2(...): version, return image URLs, image orientation, multiple images, AdChoices placement,
// video options, custom mute-this-ad, media aspect ratio.
package ads.signal;

public class i5 {
    public final int a;
    public final boolean b;
    public final int c;
    public final boolean d;
    public final int e;
    public final l2 f;
    public final boolean g;
    public final int h;

    public i5(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, l2 videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
        this.a = version;
        this.b = returnUrlsForImageAssets;
        this.c = imageOrientation;
        this.d = requestMultipleImages;
        this.e = adChoicesPlacement;
        this.f = videoOptions;
        this.g = customMuteThisAd;
        this.h = mediaAspectRatio;
    }
}
