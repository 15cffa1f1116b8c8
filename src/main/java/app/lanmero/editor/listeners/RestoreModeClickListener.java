package app.lanmero.editor.listeners;

import android.view.View;

import com.auto.cut.out.video.background.changer.lanmero.focus.BrushImageView;
import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

/**
 * Sets brushMode to 0 and makes the recycler container visible.
 */
public class RestoreModeClickListener implements View.OnClickListener {

    public final CutCutActivity activity;

    public RestoreModeClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        CutCutActivity activity1 = this.activity;
        BrushImageView brushImageView = activity1.brushView;
        brushImageView.setMODE(0);
        activity1.brushMode = 0;
        activity1.brushSizeText.setText("Brush size");

        // This is the only mode handler here that shows the recycler container. The others hide
        // it.
        activity1.recyclerContainer.setVisibility(View.VISIBLE);

        activity1.showOriginalButton.setVisibility(View.INVISIBLE);

        activity1.clearTransparentPixels();
    }
}
