package app.lanmero.editor.listeners;

import android.view.View;

import com.auto.cut.out.video.background.changer.lanmero.focus.BrushImageView;
import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

/**
 * Sets brushMode to threshold and hides both the recycler container and the show-original button.
 */
public class ClearModeClickListener implements View.OnClickListener {

    public final CutCutActivity activity;

    public ClearModeClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        CutCutActivity activity1 = this.activity;
        BrushImageView appCompatImageView = activity1.brushView;
        appCompatImageView.setMODE(0);

        // Unlike the brush and switch handlers, this leaves brushSize and the seek bar position
        // unchanged.
        activity1.brushMode = activity1.threshold;
        activity.brushSizeText.setText("Brush size");
        activity1.clearTransparentPixels();

        activity.showOriginalButton.setVisibility(View.INVISIBLE);

        activity.recyclerContainer.setVisibility(View.GONE);
    }
}
