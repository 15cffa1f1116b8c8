/*
 * Builds a plain-text message of the app's name and its store details address (made from the
 * running package name) and hands it to the system chooser.
 */
package com.auto.cut.out.video.background.changer.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.activity.MainActivity;

/**
 * Shares a text with the app's name and its store link, in the same form as the menu's share.
 */
public class ShareAppListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text is the name, a blank line, then the address. For a package a.b, it ends in
        // details?id=a.b.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name) + "\n\n"
                + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // If the chooser cannot start, the user gets a short toast instead of a crash.
        try {
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            Toast.makeText(activity, "Sorry", Toast.LENGTH_SHORT).show();
        }
    }
}
