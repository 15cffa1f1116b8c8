package app.lanmero.editor.listeners;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

/**
 * Calls clearTransparentPixels when the finger goes down and restoreTransparentPixels when it
 * lifts or the gesture is cancelled.
 */
public class BrushTouchListener implements View.OnTouchListener {

    public final CutCutActivity activity;

    public BrushTouchListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();

        // getAction is compared unmasked, so pointer events and ACTION_MOVE match neither branch.
        if (action == MotionEvent.ACTION_DOWN) {

            Log.d("CutCutActivity", " MotionEvent.ACTION_DOWN");

            activity.clearTransparentPixels();

        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {

            Log.d("CutCutActivity", " MotionEvent.ACTION_UP:");

            activity.restoreTransparentPixels();
        }

        // Returning true consumes the gesture, which is what lets ACTION_UP reach this listener.
        return true;
    }
}
