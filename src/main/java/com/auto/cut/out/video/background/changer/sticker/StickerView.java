/*
 * Draws a bitmap sticker through a Matrix and handles one-finger gestures on it. updatePoints
 * lazily builds the bitmap rectangle and a ten-value corner-and-centre array, then maps both
 * through the matrix into mappedPoints and tempRect. Drawing, hit tests and gestures all read
 * those mapped values, so each calls it (directly or through getContentRect) before use. Focus
 * gates both the frame with its handles and touch handling. Handles sit on the corners of the
 * mapped bounding box, and flips and resizes pivot on the mapped centre. Deletion tells the static
 * removedListener, which holds the callback last given to any sticker, before the view detaches.
 */
package com.auto.cut.out.video.background.changer.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

/**
 * A photo sticker over the video: its bitmap is drawn through its matrix. When focused it shows a
 * frame with four handles (delete top-left, flip top-right, edit bottom-left, resize bottom-right),
 * and a one-finger drag on it moves it.
 */
public class StickerView extends View {
    /** Told before a deleted sticker leaves its parent: the callback given last to a sticker. */
    public static StickerCallback removedListener;

    /**
     * While null, nothing is drawn and touches are ignored.
     */
    public Bitmap bitmap;
    /**
     * Running resize factor, kept between 0.2 and 5 by resize gestures. Flips leave it unchanged.
     */
    public float scale = 1;
    /** Four corners (clockwise from top-left) and the centre as x,y pairs, in bitmap coordinates. */
    public float[] corners;
    /** The same ten values mapped through the matrix. */
    public float[] mappedPoints;
    /** The bitmap's rectangle, and its mapped bounding box. */
    public RectF bounds, tempRect;
    /**
     * Created by updatePoints when null. Flip, drag and resize post their changes onto it, so they
     * compose in the order they happen.
     */
    public Matrix matrix;
    /** Whether the edit handle is shown and opens the cut editor. */
    public boolean editable;
    public StickerCallback callback;
    public String text = "";
    public boolean edit;

    /**
     * The gesture is chosen on ACTION_DOWN and cleared by a second finger, by up or cancel, or by
     * a later down.
     */
    private static final int NONE = 0, DRAG = 1, RESIZE = 2;
    private int touchMode = NONE;
    /**
     * lastX and lastY are the previous drag position; lastDistance is the previous finger distance
     * from the mapped centre during a resize.
     */
    private float lastX, lastY, lastDistance;
    private final float handleRadius;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint symbolPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context, boolean editable) {
        super(context);
        this.editable = editable;
        // Handles are drawn at 12 dp radius. Touches count within 1.5 times that (see hit).
        handleRadius = ViewUtils.dpToPx(context, 12);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(ViewUtils.dpToPx(context, 1));
        symbolPaint.setColor(Color.WHITE);
        symbolPaint.setStyle(Paint.Style.STROKE);
        symbolPaint.setStrokeWidth(ViewUtils.dpToPx(context, 2));
        symbolPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Also replaces the static removedListener, so the callback set last on any sticker is the one
     * told of every sticker's deletion.
     */
    public void setCallbackListener(StickerCallback callback) {
        this.callback = callback;
        removedListener = callback;
    }

    public String getText() {
        return text;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        invalidate(); // the frame and handles show only while focused
    }

    /** Maps the corners and the bitmap's rectangle through the matrix. */
    private void updatePoints() {
        // Bounds and corners are built only while still null, from the bitmap present at that
        // moment.
        if (bounds == null && bitmap != null) {
            bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        if (corners == null && bounds != null) {
            corners = new float[]{bounds.left, bounds.top, bounds.right, bounds.top, bounds.right, bounds.bottom,
                    bounds.left, bounds.bottom, bounds.centerX(), bounds.centerY()};
        }
        if (matrix == null) matrix = new Matrix();
        if (mappedPoints == null) mappedPoints = new float[10];
        if (tempRect == null) tempRect = new RectF();
        // Remapped on every call so the mapped values follow the latest matrix, while corners and
        // bounds stay in bitmap space.
        if (corners != null) matrix.mapPoints(mappedPoints, corners);
        if (bounds != null) matrix.mapRect(tempRect, bounds);
    }

    /** The sticker's bounding box in this view's coordinates. */
    public RectF getContentRect() {
        updatePoints();
        return tempRect;
    }

    /**
     * Compares squared distances, so no square root is needed. At density 2, the radius is 24 px
     * and a touch within 36 px of the handle centre hits.
     */
    private boolean hit(float cx, float cy, float x, float y) {
        float r = handleRadius * 1.5f;
        return (x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r;
    }

    public boolean hitDelete(float x, float y) {
        RectF r = getContentRect();
        return hit(r.left, r.top, x, y);
    }

    public boolean hitFlip(float x, float y) {
        RectF r = getContentRect();
        return hit(r.right, r.top, x, y);
    }

    public boolean hitEdit(float x, float y) {
        RectF r = getContentRect();
        // Counts only when editable, matching onDraw, which draws this handle only then.
        return editable && hit(r.left, r.bottom, x, y);
    }

    public boolean hitResize(float x, float y) {
        RectF r = getContentRect();
        return hit(r.right, r.bottom, x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        updatePoints();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        // Unfocused stickers show just the bitmap.
        if (!isFocusable()) return;
        float[] p = mappedPoints;
        // Joins mapped corner i to corner i+1; the fourth corner wraps back to the first to close
        // the frame.
        for (int i = 0; i < 4; i++) {
            int n = (i + 1) % 4;
            canvas.drawLine(p[i * 2], p[i * 2 + 1], p[n * 2], p[n * 2 + 1], framePaint);
        }
        RectF r = tempRect;
        // Half the handle radius, used as the half-length of each symbol stroke.
        float s = handleRadius / 2;
        // Delete: a red circle with an X.
        drawHandle(canvas, r.left, r.top, Color.rgb(220, 50, 50));
        canvas.drawLine(r.left - s, r.top - s, r.left + s, r.top + s, symbolPaint);
        canvas.drawLine(r.left - s, r.top + s, r.left + s, r.top - s, symbolPaint);
        // Flip: a blue circle with a two-headed horizontal arrow.
        drawHandle(canvas, r.right, r.top, Color.rgb(40, 120, 220));
        canvas.drawLine(r.right - s, r.top, r.right + s, r.top, symbolPaint);
        canvas.drawLine(r.right - s, r.top, r.right - s / 2, r.top - s / 2, symbolPaint);
        canvas.drawLine(r.right - s, r.top, r.right - s / 2, r.top + s / 2, symbolPaint);
        canvas.drawLine(r.right + s, r.top, r.right + s / 2, r.top - s / 2, symbolPaint);
        canvas.drawLine(r.right + s, r.top, r.right + s / 2, r.top + s / 2, symbolPaint);
        // Edit: a green circle with a pencil stroke.
        if (editable) {
            drawHandle(canvas, r.left, r.bottom, Color.rgb(40, 160, 80));
            canvas.drawLine(r.left - s, r.bottom + s, r.left + s, r.bottom - s, symbolPaint);
            canvas.drawLine(r.left - s, r.bottom + s, r.left - s / 3, r.bottom + s, symbolPaint);
        }
        // Resize: a grey circle with a diagonal two-headed arrow.
        drawHandle(canvas, r.right, r.bottom, Color.DKGRAY);
        canvas.drawLine(r.right - s, r.bottom - s, r.right + s, r.bottom + s, symbolPaint);
        canvas.drawLine(r.right + s, r.bottom + s, r.right, r.bottom + s, symbolPaint);
        canvas.drawLine(r.right + s, r.bottom + s, r.right + s, r.bottom, symbolPaint);
    }

    private void drawHandle(Canvas canvas, float x, float y, int color) {
        handlePaint.setColor(color);
        canvas.drawCircle(x, y, handleRadius, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch fall through to views beneath an unfocused or empty
        // sticker.
        if (!isFocusable() || bitmap == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Handles are tested in the order delete, flip, edit, resize, then the body, so
                // where handles overlap the earlier one wins.
                touchMode = NONE;
                if (hitDelete(x, y)) {
                    delete();
                    return true;
                }
                if (hitFlip(x, y)) {
                    // Mirrors horizontally about the mapped centre (indices 8 and 9), so the
                    // sticker flips in place. hitFlip has just refreshed mappedPoints.
                    matrix.postScale(-1, 1, mappedPoints[8], mappedPoints[9]);
                    invalidate();
                    return true;
                }
                if (hitEdit(x, y)) {
                    openEditor();
                    return true;
                }
                if (hitResize(x, y)) {
                    touchMode = RESIZE;
                    lastDistance = distanceToCentre(x, y);
                    return true;
                }
                if (getContentRect().contains(x, y)) {
                    touchMode = DRAG;
                    lastX = x;
                    lastY = y;
                    return true;
                }
                // A down outside the sticker returns false, so the rest of that gesture goes
                // elsewhere.
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = NONE; // only one-finger gestures move or resize
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (touchMode == RESIZE) {
                    // The scale factor is the ratio of the current to the previous distance from
                    // the centre, clamped through scale. For example, scale 4.5 with the distance
                    // growing from 100 to 150 gives 6.75, which is clamped to 5, so the applied
                    // factor is 5 / 4.5 ≈ 1.11.
                    float distance = distanceToCentre(x, y);
                    // Skips a zero distance (a finger on the centre) to avoid dividing by zero or
                    // collapsing the scale.
                    if (lastDistance > 0 && distance > 0) {
                        float factor = distance / lastDistance;
                        float newScale = Math.max(0.2f, Math.min(5f, scale * factor));
                        factor = newScale / scale;
                        matrix.postScale(factor, factor, mappedPoints[8], mappedPoints[9]);
                        scale = newScale;
                        invalidate();
                    }
                    // Stored even when the step is skipped, so the next move compares against this
                    // position.
                    lastDistance = distance;
                }
                return true;
            default:
                // Up, cancel and any other action end the gesture.
                touchMode = NONE;
                return true;
        }
    }

    private float distanceToCentre(float x, float y) {
        updatePoints();
        return (float) Math.hypot(x - mappedPoints[8], y - mappedPoints[9]);
    }

    /** Removes this sticker, telling the removal listener first. */
    public void delete() {
        // Hidden first, so the sticker vanishes even without a ViewGroup parent. The listener runs
        // while the view is still attached.
        setVisibility(View.GONE);
        if (removedListener != null) {
            removedListener.onStickerRemoved(this);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Opens the cut editor on this sticker's photo; its result (request 2020) replaces the sticker. */
    public void openEditor() {
        // Works only when the view's context is an Activity. The tag is cast to String, so it must
        // be a String or null.
        Context context = getContext();
        if (context instanceof Activity) {
            Intent intent = new Intent(context, CutCutActivity.class);
            intent.putExtra("path", (String) getTag());
            ((Activity) context).startActivityForResult(intent, 2020);
        }
    }
}
