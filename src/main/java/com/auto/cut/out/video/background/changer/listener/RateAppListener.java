package com.auto.cut.out.video.background.changer.listener;

import android.view.View;

import com.auto.cut.out.video.background.changer.activity.MainActivity;

/**
 * Opens the app's own store page so the user can rate it.
 */
public class RateAppListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String pkg = activity.getPackageName();
        StoreLink.open(activity, "market://details?id=" + pkg, "https://play.google.com/store/apps/details?id=" + pkg);
    }
}
