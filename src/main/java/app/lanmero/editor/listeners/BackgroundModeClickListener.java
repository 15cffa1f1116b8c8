/*
 * On a click, puts brush mode 0 into both the brush view and the activity, labels the size
 * control, shows the recycler row, hides the original button, then calls clearTransparentPixels.
 */
package app.lanmero.editor.listeners;

import android.view.View;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

public class BackgroundModeClickListener implements View.OnClickListener {

    public final CutCutActivity activity;

    public BackgroundModeClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.brushView.setMode(0);
        // The activity keeps its own copy of the mode, so it is set to match the view's.
        activity.brushMode = 0;
        activity.brushSizeText.setText("Brush size");

        activity.recyclerContainer.setVisibility(View.VISIBLE);

        activity.showOriginalButton.setVisibility(View.INVISIBLE);

        activity.clearTransparentPixels();
    }
}
