package com.auto.cut.out.video.background.changer.listener;

import android.view.View;

import com.auto.cut.out.video.background.changer.activity.MainActivity;

/**
 * The bottom bar's ad item: opens the advertised link, the store's apps page.
 */
public class AdBottomListener implements View.OnClickListener {
    public static final String AD_LINK = "https://play.google.com/store/apps";
    public final MainActivity activity;

    public AdBottomListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StoreLink.open(activity, null, AD_LINK);
    }
}
