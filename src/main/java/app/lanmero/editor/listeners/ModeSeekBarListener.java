package app.lanmero.editor.listeners;

import android.widget.SeekBar;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

/**
 * Seek bar handler that resizes the brush from the progress value in every mode except
 * defaultMode.
 */
public class ModeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final CutCutActivity activity;

    public ModeSeekBarListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        CutCutActivity activity1 = this.activity;
        // In defaultMode the progress is not applied to the brush.
        if (activity1.brushMode == activity1.defaultMode) {
            int opacity = activity1.seekOffset;
            opacity = (activity1.maxOffset - opacity) / activity1.maxOffset;
            return;
        }

        this.activity.setBrushSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
