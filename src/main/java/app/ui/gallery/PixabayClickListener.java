/*
 * Handles a tap on a grid cell by loading the tapped PixabayVideo into the adapter's MainActivity.
 * With network it records the item as the template, shows either the use button or the pro
 * controls according to isPro, calls bottomSheetBehavior.E(3) and plays the item's videoTiny;
 * without network it only shows a long toast.
 */
package app.ui.gallery;

import android.view.View;
import android.widget.Toast;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.activity.MainActivity;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;

import com.auto.cut.out.video.background.changer.model.PixabayVideo;

import java.util.Objects;

public class PixabayClickListener implements View.OnClickListener {
    public final PixabayAdapter adapter;
    public final int position;
    public final PixabayVideo item;

    public PixabayClickListener(PixabayAdapter adapter, int position, PixabayVideo item) {

        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Throws NullPointerException here if the listener was built with a null adapter.
        Objects.requireNonNull(this.adapter);
        MainActivity act = this.adapter.activity;
        PixabayVideo currentItem = this.item;
        if (GlobalAppData.isNetworkAvailable(act.getApplicationContext())) {
            // Any exception from these steps is caught and dropped; steps already run, such as
            // setting template, stay in effect.
            try {
                act.template = currentItem;
                if (currentItem.isPro) {
                    act.useButton.setVisibility(View.GONE);
                    act.proTemplateController.setVisibility(View.VISIBLE);
                } else {
                    act.useButton.setVisibility(View.VISIBLE);
                    act.proTemplateController.setVisibility(View.GONE);
                }
                act.bottomSheetBehavior.E(3);
                // currentPath is assigned first, and that same value is what playVideo receives.
                act.playVideo(act.currentPath = currentItem.videoTiny);
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(act, act.getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
        }
    }
}
