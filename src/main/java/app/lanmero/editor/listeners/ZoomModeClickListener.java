/*
 * Puts the editor into the activity's threshold brush mode with the brush view set to mode 0. It
 * then refreshes transparency and hides the show-original button and the color list.
 */
package app.lanmero.editor.listeners;

import android.view.View;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

public class ZoomModeClickListener implements View.OnClickListener {

    public final CutCutActivity activity;

    public ZoomModeClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.brushView.setMode(0);

        activity.brushMode = activity.threshold;
        activity.brushSizeText.setText("Brush size");
        activity.clearTransparentPixels();

        activity.showOriginalButton.setVisibility(View.INVISIBLE);

        activity.recyclerContainer.setVisibility(View.GONE);
    }
}
