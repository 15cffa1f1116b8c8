package com.auto.cut.out.video.background.changer.listener;

import android.net.Uri;
import android.view.View;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.activity.MainActivity;

/**
 * Opens the store's list of the maker's apps. The code names no publisher account, so the list is
 * the store's publisher search for the app's name.
 */
public class MoreAppListener implements View.OnClickListener {
    public final MainActivity activity;

    public MoreAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String publisher = Uri.encode(activity.getResources().getString(R.string.app_name));
        StoreLink.open(activity, "market://search?q=pub:" + publisher,
                "https://play.google.com/store/search?q=pub:" + publisher + "&c=apps");
    }
}
