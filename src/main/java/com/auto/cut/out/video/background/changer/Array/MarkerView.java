package com.auto.cut.out.video.background.changer.Array;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.auto.cut.out.video.background.changer.R;

/**
 * A focusable handle of the selection on the waveform; the screen places it by its layout
 * parameters and is told when it gains focus. Without an image or background it draws itself: a 48 dp square
 * whose round handle touches its right edge (the start marker, which the screen places left of
 * the selection start) or its left edge (the end marker, placed right of the selection end).
 */
public class MarkerView extends ImageView {

    public interface MarkerListener {
        void onMarkerFocus(MarkerView marker);
    }

    public MarkerListener listener;
    public Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus && listener != null) {
            listener.onMarkerFocus(this);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null || getBackground() != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() != null || getBackground() != null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 12 * density;
        boolean end = getId() == R.id.markerview_end;
        float cx = end ? radius : getWidth() - 2 * density - radius;
        // Green start, red end; a focused handle has a white ring.
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(end ? Color.rgb(229, 57, 53) : Color.rgb(67, 160, 71));
        canvas.drawCircle(cx, getHeight() / 2f, radius, handlePaint);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth((isFocused() ? 4 : 2) * density);
        handlePaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, getHeight() / 2f, radius - density, handlePaint);
    }
}
