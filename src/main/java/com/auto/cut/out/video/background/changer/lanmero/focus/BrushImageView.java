package com.auto.cut.out.video.background.changer.lanmero.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The brush cursor drawn over the picture: a circle of the brush radius at the touch point, shifted
 * up by offset (the part of the picture the stroke paints). Mode 0 hides it.
 */
public class BrushImageView extends ImageView {
    public int mode;
    public float radius;
    public float cursorX;
    public float cursorY;
    // The touch offset of the last cursor update.
    public float yOffset;
    // The vertical shift of the circle above the finger; the offset seek bar adds its changes.
    public float offset;
    // The offset seek bar's last value.
    public float lastValue;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushImageView(Context context) {
        this(context, null);
    }

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0x40FF0000);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFFF0000);
        ringPaint.setStrokeWidth(2.0f * context.getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 0 || radius <= 0) {
            return;
        }
        float y = cursorY - offset;
        canvas.drawCircle(cursorX, y, radius, fillPaint);
        canvas.drawCircle(cursorX, y, radius, ringPaint);
    }
}
