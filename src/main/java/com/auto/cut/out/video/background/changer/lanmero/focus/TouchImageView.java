package com.auto.cut.out.video.background.changer.lanmero.focus;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView whose picture two fingers zoom and pan, through the image matrix. getCurrentZoom and
 * getTransForm give the matrix's scale and translation, so a touch maps to picture pixels as
 * (x - transForm.x) / zoom.
 */
public class TouchImageView extends ImageView {
    // Pinch limits, relative to the zoom at which the whole picture fits the view.
    public float minZoom = 0.5f;
    public float maxZoom = 8.0f;
    // One-finger drag pans the picture when set.
    public boolean pan = true;

    public final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final float[] values = new float[9];
    private final PointF last = new PointF();
    private final PointF startMid = new PointF();
    private float startDistance;
    private boolean pinching;
    // A zoom asked for before the view had a size: {scale, focusX, focusY}.
    private float[] pendingZoom;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    public float getCurrentZoom() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public PointF getTransForm() {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    /**
     * Zooms to scale times the fit-in-view zoom around the picture point (focusX, focusY), given as
     * fractions of its width and height. With reset the point is put at the view's centre;
     * otherwise it keeps its place on screen.
     */
    public void setZoom(float scale, float focusX, float focusY, boolean reset) {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            pendingZoom = new float[]{scale, focusX, focusY};
            return;
        }
        pendingZoom = null;
        float px = focusX * d.getIntrinsicWidth();
        float py = focusY * d.getIntrinsicHeight();
        float newScale = fitScale() * scale;
        float screenX;
        float screenY;
        if (reset) {
            screenX = getWidth() / 2.0f;
            screenY = getHeight() / 2.0f;
        } else {
            float zoom = getCurrentZoom();
            PointF t = getTransForm();
            screenX = t.x + px * zoom;
            screenY = t.y + py * zoom;
        }
        matrix.setScale(newScale, newScale);
        matrix.postTranslate(screenX - px * newScale, screenY - py * newScale);
        setImageMatrix(matrix);
    }

    private float fitScale() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return 1.0f;
        }
        return Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pendingZoom != null) {
            setZoom(pendingZoom[0], pendingZoom[1], pendingZoom[2], true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                pinching = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    startDistance = distance(event);
                    if (startDistance > 10.0f) {
                        savedMatrix.set(matrix);
                        midPoint(startMid, event);
                        pinching = true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() >= 2) {
                    float s = distance(event) / startDistance;
                    savedMatrix.getValues(values);
                    float fit = fitScale();
                    // Keeps the total zoom between minZoom and maxZoom of the fit zoom.
                    float total = Math.max(minZoom * fit, Math.min(maxZoom * fit, values[Matrix.MSCALE_X] * s));
                    s = total / values[Matrix.MSCALE_X];
                    PointF mid = new PointF();
                    midPoint(mid, event);
                    matrix.set(savedMatrix);
                    matrix.postScale(s, s, startMid.x, startMid.y);
                    matrix.postTranslate(mid.x - startMid.x, mid.y - startMid.y);
                    setImageMatrix(matrix);
                } else if (pan && !pinching && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    last.set(event.getX(), event.getY());
                    setImageMatrix(matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pinching = false;
                // A one-finger pan goes on from the finger that stays.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(stay), event.getY(stay));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pinching = false;
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
    }
}
