/*
 * Routes the editor's slider position into the filter value picked by the activity's editMode,
 * then refreshes the value label and reapplies the filters.
 */
package com.auto.cut.out.video.background.changer.listener;

import android.widget.SeekBar;

import com.auto.cut.out.video.background.changer.activity.Activity_Create_Video;

/** The editor's filter slider: sets the value of the current editMode and applies the filters. */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Activity_Create_Video activity;

    public SeekBarListener(Activity_Create_Video activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Modes 1 to 6 each own one field. Any other mode returns before the label or filters are
        // touched, so the slider does nothing then. For example, editMode 3 with progress 40 sets
        // sharpenValue to 40.
        switch (activity.editMode) {
            case 1: activity.exposureValue = progress; break;
            case 2: activity.contrastValue = progress; break;
            case 3: activity.sharpenValue = progress; break;
            case 4: activity.highlightValue = progress; break;
            case 5: activity.shadowValue = progress; break;
            case 6: activity.temperatureValue = progress; break;
            default: return;
        }
        activity.updateSliderValue(progress); // moves the value label with the thumb
        activity.applyFilters();
    }

    /**
     * Start and stop of a touch need no work, since each progress change is applied as it arrives.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
