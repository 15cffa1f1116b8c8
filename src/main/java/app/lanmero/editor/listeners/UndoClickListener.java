package app.lanmero.editor.listeners;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

/**
 * Undo moves the top mask snapshot to the redo stack. It then redraws the mask from the new top,
 * or from originalBitmap when the stack is empty.
 */
public class UndoClickListener implements View.OnClickListener {

    public final CutCutActivity activity;

    public UndoClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        CutCutActivity activity1 = this.activity;
        if (activity1.undoStack.size() > 0) {
            // The mask is cleared first because drawBitmap would otherwise blend with the old
            // pixels.
            activity1.maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            activity1.redoStack.push(activity1.undoStack.pop());
            if (activity1.undoStack.empty()) {
                activity1.maskCanvas.drawBitmap(activity1.originalBitmap, 0.0f, 0.0f, null);
            } else {
                activity1.maskCanvas.drawBitmap(activity1.undoStack.peek(), 0.0f, 0.0f, null);
            }
        }

        // This runs even when nothing was undone, so pixels are always reapplied for the current
        // mode.
        if (activity1.brushMode == activity.backgroundTransparentModeNew) {
            activity1.restoreTransparentPixels();
        } else {
            activity1.clearTransparentPixels();
        }

        activity1.updateUndoRedoButtons();
    }
}
