/*
 * Steps the mask back one state. The top undo bitmap, which matches the current canvas, moves to
 * the redo stack, and the canvas is redrawn from the state beneath it. Transparency is then
 * refreshed for the current mode and the buttons are updated.
 */
package app.lanmero.editor.listeners;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

public class UndoClickListener implements View.OnClickListener {

    public final CutCutActivity activity;

    public UndoClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.undoStack.size() > 0) {
            activity.maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            activity.redoStack.push(activity.undoStack.pop());
            // With undo holding A then B, B moves to redo and A is drawn. With only A, A moves and
            // originalBitmap is drawn as the base.
            if (activity.undoStack.empty()) {
                activity.maskCanvas.drawBitmap(activity.originalBitmap, 0.0f, 0.0f, null);
            } else {
                activity.maskCanvas.drawBitmap(activity.undoStack.peek(), 0.0f, 0.0f, null);
            }
        }

        if (activity.brushMode == activity.restoreMode) {
            activity.restoreTransparentPixels();
        } else {
            activity.clearTransparentPixels();
        }

        activity.updateUndoRedoButtons();
    }
}
