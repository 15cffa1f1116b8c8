// Stand-in for Google Mobile Ads AdView (the banner), with no network: a load (b(request) / loadAd) is answered at
// once (posted on the main looper) by showing a plain "Test Ad" text as the banner, sized by setAdSize when set.
// a() / destroy() removes it and ends loading; c() / pause() and d() / resume() mark the banner paused or not.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import d.f.b.b.a.f_2;
import d.f.b.b.a.g_2;

public class AdView extends FrameLayout {
    public String adUnitId;
    public g_2 adSize;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    // Load.
    public void b(f_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    showTestAd();
                }
            }
        });
    }

    public void loadAd(AdRequest request) {
        b(request);
    }

    void showTestAd() {
        TextView label = new TextView(getContext());
        label.setText("Test Ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        label.setBackgroundColor(Color.LTGRAY);
        int height = adSize == null ? ViewGroup.LayoutParams.WRAP_CONTENT
                : Math.round(adSize.b * getResources().getDisplayMetrics().density);
        removeAllViews();
        addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    // Destroy.
    public void a() {
        destroyed = true;
        removeAllViews();
    }

    // Pause.
    public void c() {
        paused = true;
    }

    // Resume.
    public void d() {
        paused = false;
    }

    public void destroy() {
        a();
    }

    public void pause() {
        c();
    }

    public void resume() {
        d();
    }
}
