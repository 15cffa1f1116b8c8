package com.auto.cut.out.video.background.changer.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens a store address in the store app when one handles its market:// form (null for none),
 * otherwise its web form in any app that can (a browser).
 */
public final class StoreLink {
    public static void open(Activity activity, String marketAddress, String webAddress) {
        Intent market = marketAddress == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(marketAddress));
        try {
            if (market != null && market.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(market);
            } else {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webAddress)));
            }
        } catch (Exception e) {
            Toast.makeText(activity, "No app can open this link", Toast.LENGTH_SHORT).show();
        }
    }
}
