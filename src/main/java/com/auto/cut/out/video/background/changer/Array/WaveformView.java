package com.auto.cut.out.video.background.changer.Array;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

import app.startup.audio.SoundFile;

/**
 * Draws a sound file's frame gains as a waveform, one column per pixel, scrolled by offset, with
 * the selection (selectionStart to selectionEnd, in pixels) highlighted, the playback position as
 * a line and the time in seconds along the top. Positions are pixels at the zoom level set with
 * the sound file: the whole track fits the view's width, less 48 dp on the right where the end
 * marker's handle stands when the selection ends at the end. It tells its listener after each draw.
 */
public class WaveformView extends View {

    public interface WaveformListener {
        void onWaveformDraw();
    }

    public WaveformListener listener;
    public SoundFile soundFile;
    public boolean initialized;
    public int selectionStart;
    public int selectionEnd;
    public int offset;
    public int playbackPos = -1;
    public float density = 1f;
    // Pixels per frame at the zoom level.
    public double zoomFactor = 1;
    // Height (0 to 1) of each pixel column at the zoom level.
    public float[] heights;
    public int sampleRate;
    public int samplesPerFrame;

    public Paint selectedPaint = new Paint();
    public Paint unselectedPaint = new Paint();
    public Paint selectionBackgroundPaint = new Paint();
    public Paint borderPaint = new Paint();
    public Paint playbackPaint = new Paint();
    public Paint timecodePaint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        selectedPaint.setColor(Color.rgb(255, 152, 0));
        unselectedPaint.setColor(Color.rgb(120, 120, 120));
        selectionBackgroundPaint.setColor(Color.argb(60, 255, 152, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        playbackPaint.setColor(Color.rgb(0, 200, 255));
        playbackPaint.setStrokeWidth(2);
        timecodePaint.setColor(Color.LTGRAY);
        timecodePaint.setAntiAlias(true);
        timecodePaint.setTextSize(12);
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    // Takes the file's frame gains (null clears the view) and picks the zoom level.
    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        if (soundFile == null || soundFile.getNumFrames() == 0) {
            initialized = false;
            heights = null;
            invalidate();
            return;
        }
        sampleRate = soundFile.getSampleRate();
        samplesPerFrame = soundFile.getSamplesPerFrame();
        int numFrames = soundFile.getNumFrames();
        int width = getMeasuredWidth() > 0 ? getMeasuredWidth() : getResources().getDisplayMetrics().widthPixels;
        width -= (int) (48 * getResources().getDisplayMetrics().density);
        zoomFactor = Math.max(1, width) / (double) numFrames;
        float[] frameHeights = frameHeights(soundFile.getFrameGains(), numFrames);
        int length = Math.max(1, (int) (numFrames * zoomFactor));
        heights = new float[length];
        for (int p = 0; p < length; p++) {
            // The loudest frame under the column, so short peaks stay visible.
            int first = Math.min(numFrames - 1, (int) (p / zoomFactor));
            int last = Math.max(first, Math.min(numFrames - 1, (int) ((p + 1) / zoomFactor) - 1));
            float h = 0;
            for (int f = first; f <= last; f++) {
                h = Math.max(h, frameHeights[f]);
            }
            heights[p] = h;
        }
        initialized = true;
        invalidate();
    }

    /**
     * Gains (log scale) to heights 0..1: the 98th percentile of the non-zero gains is full
     * height, and 8 steps (12 dB) below their 5th percentile is zero, so quiet passages still
     * show. A gain of 0 (a silent frame) is 0.
     */
    static float[] frameHeights(int[] gains, int numFrames) {
        float[] out = new float[numFrames];
        int[] sorted = new int[numFrames];
        int n = 0;
        for (int i = 0; i < numFrames; i++) {
            if (gains[i] > 0) {
                sorted[n++] = gains[i];
            }
        }
        if (n == 0) {
            return out;
        }
        Arrays.sort(sorted, 0, n);
        float low = sorted[(int) (n * 0.05)] - 8;
        float high = Math.max(low + 1, sorted[Math.min(n - 1, (int) (n * 0.98))]);
        for (int i = 0; i < numFrames; i++) {
            if (gains[i] > 0) {
                out[i] = Math.max(0.03f, Math.min(1f, (gains[i] - low) / (high - low)));
            }
        }
        return out;
    }

    // Scales the time labels to the screen.
    public void applyDensity(float density) {
        this.density = density;
        timecodePaint.setTextSize(12 * density);
        invalidate();
    }

    // Width of the whole track in pixels.
    public int maxPos() {
        return heights == null ? 0 : (int) (soundFile.getNumFrames() * zoomFactor);
    }

    public double pixelsToSeconds(int pixels) {
        return initialized ? pixels * (double) samplesPerFrame / (sampleRate * zoomFactor) : 0;
    }

    public int secondsToPixels(double seconds) {
        return initialized ? (int) (seconds * sampleRate * zoomFactor / samplesPerFrame + 0.5) : 0;
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixelsToSeconds(pixels) * 1000.0 + 0.5);
    }

    public int millisecsToPixels(int millisecs) {
        return secondsToPixels(millisecs / 1000.0);
    }

    public int secondsToFrames(double seconds) {
        return initialized ? (int) (seconds * sampleRate / samplesPerFrame + 0.5) : 0;
    }

    // The playback position in pixels, -1 for none.
    public void setPlayback(int pos) {
        playbackPos = pos;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (initialized && heights != null) {
            float center = height / 2f;
            float half = height / 2f - 20 * density;
            int selStart = selectionStart - offset;
            int selEnd = selectionEnd - offset;
            canvas.drawRect(Math.max(0, selStart), 0, Math.min(width, selEnd), height, selectionBackgroundPaint);
            for (int x = 0; x < width; x++) {
                int p = offset + x;
                if (p < 0) {
                    continue;
                }
                if (p >= heights.length) {
                    break;
                }
                float h = Math.max(1, heights[p] * half);
                canvas.drawLine(x, center - h, x, center + h, x >= selStart && x < selEnd ? selectedPaint : unselectedPaint);
            }
            canvas.drawLine(selStart, 0, selStart, height, borderPaint);
            canvas.drawLine(selEnd, 0, selEnd, height, borderPaint);
            drawTimecodes(canvas, width);
            if (playbackPos >= 0) {
                float x = playbackPos - offset;
                canvas.drawLine(x, 0, x, height, playbackPaint);
            }
        }
        if (listener != null) {
            listener.onWaveformDraw();
        }
    }

    // A label at each whole step of seconds, the step chosen so labels stand 60 dp or more apart.
    private void drawTimecodes(Canvas canvas, int width) {
        double pixelsPerSecond = sampleRate * zoomFactor / samplesPerFrame;
        int[] steps = {1, 2, 5, 10, 15, 30, 60, 120, 300, 600, 1800, 3600};
        int step = steps[steps.length - 1];
        for (int s : steps) {
            if (s * pixelsPerSecond >= 60 * density) {
                step = s;
                break;
            }
        }
        double first = Math.ceil(pixelsToSeconds(offset) / step) * step;
        for (double t = first; ; t += step) {
            float x = (float) (t * pixelsPerSecond) - offset;
            if (x > width || t * pixelsPerSecond > heights.length) {
                break;
            }
            int seconds = (int) t;
            String label = seconds >= 60 ? (seconds / 60) + ":" + String.format("%02d", seconds % 60) : String.valueOf(seconds);
            canvas.drawLine(x, 0, x, 6 * density, timecodePaint);
            canvas.drawText(label, x + 2 * density, 14 * density, timecodePaint);
        }
    }
}
