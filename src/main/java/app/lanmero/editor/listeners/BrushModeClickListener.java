package app.lanmero.editor.listeners;

import android.view.View;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

/**
 * Switches to eraseMode. It hides the recycler container and the show-original button.
 */
public class BrushModeClickListener implements View.OnClickListener {

    public final CutCutActivity activity;

    public BrushModeClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.recyclerContainer.setVisibility(View.GONE);

        CutCutActivity cutCutActivity = this.activity;

        cutCutActivity.brushMode = cutCutActivity.eraseMode;

        activity.brushView.setMODE(activity.brushMode);

        activity.brushSizeText.setText("Brush size");

        // The stored brushSize is reapplied and the seek bar is moved to match it.
        cutCutActivity.setBrushSize(cutCutActivity.brushSize);
        activity.brushSeekBar.setProgress(cutCutActivity.brushSize);

        cutCutActivity.clearTransparentPixels();

        activity.showOriginalButton.setVisibility(View.INVISIBLE);

    }
}
