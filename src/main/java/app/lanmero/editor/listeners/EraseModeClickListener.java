/*
 * Switches the editor into erase mode. It hides the color list, sets the brush mode on the
 * activity and the brush view, and reapplies the saved brush size to the brush and its seek bar.
 * It then refreshes transparency and hides the show-original button.
 */
package app.lanmero.editor.listeners;

import android.view.View;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

public class EraseModeClickListener implements View.OnClickListener {

    public final CutCutActivity activity;

    public EraseModeClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.recyclerContainer.setVisibility(View.GONE);

        activity.brushMode = activity.eraseMode;

        activity.brushView.setMode(activity.brushMode);

        activity.brushSizeText.setText("Brush size");

        activity.setBrushSize(activity.brushSize);
        activity.brushSeekBar.setProgress(activity.brushSize);

        activity.clearTransparentPixels();

        activity.showOriginalButton.setVisibility(View.INVISIBLE);

    }
}
