package app.lanmero.editor.listeners;

import android.view.View;

import com.auto.cut.out.video.background.changer.lanmero.focus.BrushImageView;
import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

/**
 * The brush view is drawn in eraseMode while brushMode becomes backgroundMode.
 */
public class ModeSwitchClickListener implements View.OnClickListener {

    public final CutCutActivity activity;

    public ModeSwitchClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.recyclerContainer.setVisibility(View.GONE);

        activity.brushSizeText.setText("Brush size");
        CutCutActivity cutCutActivity = this.activity;
        BrushImageView brushImageView = cutCutActivity.brushView;
        brushImageView.setMODE(cutCutActivity.eraseMode);
        // Undo and redo check for backgroundMode and call restoreTransparentPixels in that case.
        cutCutActivity.brushMode = cutCutActivity.backgroundTransparentModeNew;
        cutCutActivity.setBrushSize(cutCutActivity.brushSize);

        activity.brushSeekBar.setProgress(cutCutActivity.brushSize);

        cutCutActivity.restoreTransparentPixels();

        // This is the only mode handler here that shows the show-original button.
        activity.showOriginalButton.setVisibility(View.VISIBLE);
    }
}
