package app.lanmero.editor.listeners;

import android.widget.SeekBar;

import com.auto.cut.out.video.background.changer.lanmero.focus.BrushImageView;
import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

/**
 * Sets the brush's vertical touch offset from the seek bar, scaled by screen density.
 */
public class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final CutCutActivity activity;

    public BrushSizeSeekListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


        CutCutActivity cutCutActivity = this.activity;
        // The int cast truncates and the +1 keeps the offset at least 1. Example: progress 20 at
        // density 2.0 gives 41.
        cutCutActivity.touchYOffset = (int) (progress * cutCutActivity.density) + 1;

        BrushImageView brushImageView = cutCutActivity.brushView;
        float newValue = cutCutActivity.touchYOffset;
        // Only the change since the last value is added. Example: lastValue 41 moving to 61 shifts
        // offset by 20.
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
