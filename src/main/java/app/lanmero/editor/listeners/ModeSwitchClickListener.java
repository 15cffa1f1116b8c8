package app.lanmero.editor.listeners;

import android.view.View;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

/**
 * The brush view is drawn in eraseMode while brushMode becomes restoreMode.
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
        activity.brushView.setMode(activity.eraseMode);
        // Undo and redo check for restoreMode and call restoreTransparentPixels in that case.
        activity.brushMode = activity.restoreMode;
        activity.setBrushSize(activity.brushSize);

        activity.brushSeekBar.setProgress(activity.brushSize);

        activity.restoreTransparentPixels();

        // This is the only mode handler here that shows the show-original button.
        activity.showOriginalButton.setVisibility(View.VISIBLE);
    }
}
