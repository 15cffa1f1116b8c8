// Stand-in for Google Mobile Ads NativeAdView: the frame of a native ad. It keeps the asset views the app
// registers (headline, body, call to action, icon, price, stars, store, advertiser, media) and the ad bound to them.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import d.f.b.b.a.c0.b_2;

public class NativeAdView extends FrameLayout {
    public MediaView mediaView;
    public View headlineView, bodyView, callToActionView, iconView, priceView, starRatingView, storeView, advertiserView;
    public b_2 nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(b_2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setMediaView(MediaView v) { this.mediaView = v; }
    public MediaView getMediaView() { return mediaView; }
    public void setHeadlineView(View v) { this.headlineView = v; }
    public View getHeadlineView() { return headlineView; }
    public void setBodyView(View v) { this.bodyView = v; }
    public View getBodyView() { return bodyView; }
    public void setCallToActionView(View v) { this.callToActionView = v; }
    public View getCallToActionView() { return callToActionView; }
    public void setIconView(View v) { this.iconView = v; }
    public View getIconView() { return iconView; }
    public void setPriceView(View v) { this.priceView = v; }
    public View getPriceView() { return priceView; }
    public void setStarRatingView(View v) { this.starRatingView = v; }
    public View getStarRatingView() { return starRatingView; }
    public void setStoreView(View v) { this.storeView = v; }
    public View getStoreView() { return storeView; }
    public void setAdvertiserView(View v) { this.advertiserView = v; }
    public View getAdvertiserView() { return advertiserView; }
}
