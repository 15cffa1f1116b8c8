/*
 * Reapplies the most recently undone mask state. The top redo bitmap moves onto the undo stack and
 * the mask canvas is redrawn from it. Then transparency is refreshed for the current mode and the
 * undo and redo buttons are updated.
 */
package app.lanmero.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

public class RedoClickListener implements View.OnClickListener {

    public final CutCutActivity activity;

    public RedoClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("redo: ", "clicked");
        if (activity.redoStack.size() > 0) {
            // The canvas is cleared first so that pixels of the current state do not show through
            // the redrawn bitmap.
            activity.maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            Bitmap redoBitmap = activity.redoStack.pop();

            // Pushing onto undoStack keeps its top equal to what the canvas shows, which
            // UndoClickListener depends on.
            activity.undoStack.push(redoBitmap);
            activity.maskCanvas.drawBitmap(redoBitmap, 0.0f, 0.0f, null);
        }
        // The transparency refresh and button update run even when the redo stack was empty.
        if (activity.brushMode == activity.restoreMode) {
            activity.restoreTransparentPixels();
        } else {
            activity.clearTransparentPixels();
        }

        activity.updateUndoRedoButtons();
    }
}
