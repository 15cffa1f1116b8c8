package app.lanmero.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

/**
 * Redo pops the latest snapshot, pushes it back onto the undo stack and draws it as the mask.
 */
public class RedoClickListener implements View.OnClickListener {

    public final CutCutActivity activity;

    public RedoClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("redo: ", "clicked");
        CutCutActivity activity1 = this.activity;
        if (activity1.redoStack.size() > 0) {
            // The mask is cleared so the snapshot replaces the old pixels instead of blending with
            // them.
            activity1.maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            Bitmap redoBitmap = activity1.redoStack.pop();

            activity1.undoStack.push(redoBitmap);
            activity1.maskCanvas.drawBitmap(redoBitmap, 0.0f, 0.0f, null);
        }
        // As in undo, this runs even when the redo stack is empty.
        if (activity1.brushMode == activity.backgroundTransparentModeNew) {
            activity1.restoreTransparentPixels();
        } else {
            activity1.clearTransparentPixels();
        }

        activity1.updateUndoRedoButtons();
    }
}
