/*
 * Sends the brush seek bar's progress to the activity as the brush size, except while the brush is
 * in defaultMode.
 */
package app.lanmero.editor.listeners;

import android.widget.SeekBar;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

public class ModeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final CutCutActivity activity;

    public ModeSeekBarListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // In defaultMode the handler returns before setBrushSize, so dragging the bar leaves the
        // brush size unchanged.
        if (activity.brushMode == activity.defaultMode) {
            int opacity = activity.seekOffset;
            opacity = (activity.maxOffset - opacity) / activity.maxOffset;
            return;
        }

        activity.setBrushSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
