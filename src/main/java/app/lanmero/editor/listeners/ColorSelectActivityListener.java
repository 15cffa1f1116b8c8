/*
 * Holds the activity for ColorItemClickListener, which casts the adapter's listener to this type
 * in order to recolor the main layout.
 */
package app.lanmero.editor.listeners;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

public class ColorSelectActivityListener implements ColorPickerAdapter.ColorSelectListener {

    public final CutCutActivity activity;

    public ColorSelectActivityListener(CutCutActivity activity) {
        this.activity = activity;
    }
}
