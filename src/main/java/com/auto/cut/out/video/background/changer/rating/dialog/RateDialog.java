/*
 * Builds the rating dialog wholly in code: a vertical layout of title, message, a centred star bar
 * and a row holding Later and Submit. show() returns the dialog already on screen. Later only
 * dismisses it. Submit compares the stars with threshold: at or above it, StoreLink opens the
 * store page (the market form when a store app resolves it, else the web form); below it,
 * thanksText is toasted. Either way the dialog then closes. The color argument tints the title and
 * both button labels.
 */
package com.auto.cut.out.video.background.changer.rating.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.auto.cut.out.video.background.changer.listener.StoreLink;

/**
 * The "rate us" dialog: five stars, Submit and a later button. A rating at or above the threshold
 * opens the app's store page; a lower one is thanked with a toast.
 */
public class RateDialog {

    public static Dialog show(final Activity activity, String title, String message, String submitText,
                              String laterText, final String thanksText, int color, final int threshold) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 16 dp in pixels. At density 2.0 this is 32 px of padding on every side, and 16 px above
        // and below the message.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setTextColor(color);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(messageView);

        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        // Whole-star steps keep getRating at 0, 1, … 5. With threshold 4, four or five stars open
        // the store, and zero to three stars show the thanks toast.
        ratingBar.setStepSize(1f);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(ratingBar, barParams);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // END gravity pushes the row to the trailing edge; Later sits before Submit because it is
        // added first.
        buttons.setGravity(Gravity.END);
        Button later = new Button(activity);
        later.setText(laterText);
        later.setTextColor(color);
        Button submit = new Button(activity);
        submit.setText(submitText);
        submit.setTextColor(color);
        buttons.addView(later);
        buttons.addView(submit);
        root.addView(buttons);

        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bar left untouched rates 0, so Submit then opens the store only when threshold
                // is 0 or less.
                if (ratingBar.getRating() >= threshold) {
                    String pkg = activity.getPackageName();
                    StoreLink.open(activity, "market://details?id=" + pkg, "https://play.google.com/store/apps/details?id=" + pkg);
                } else {
                    Toast.makeText(activity, thanksText, Toast.LENGTH_SHORT).show();
                }
                // Dismissed after both branches, so Submit always closes the dialog.
                dialog.dismiss();
            }
        });

        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }
}
