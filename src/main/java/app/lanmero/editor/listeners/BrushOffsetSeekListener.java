/*
 * Turns seek bar progress into a vertical touch offset on the activity, then shifts the brush
 * view's drawn offset by the change since the last update and redraws it.
 */
package app.lanmero.editor.listeners;

import android.widget.SeekBar;

import com.auto.cut.out.video.background.changer.lanmero.focus.BrushImageView;
import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

public class BrushOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final CutCutActivity activity;

    public BrushOffsetSeekListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is scaled by screen density and one is added, so progress 50 at density 2.0
        // gives 101 and progress 0 gives 1.
        activity.touchYOffset = (int) (progress * activity.density) + 1;

        BrushImageView brushImageView = activity.brushView;
        float newValue = activity.touchYOffset;
        // Only the change is added, so offset set elsewhere is kept: if lastValue was 101 and the
        // new value is 121, offset grows by 20.
        brushImageView.offset += newValue - brushImageView.lastValue;
        brushImageView.lastValue = newValue;
        brushImageView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
