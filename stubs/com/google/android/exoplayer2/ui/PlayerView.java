// Stand-in for ExoPlayer's PlayerView: a SurfaceView that the player (see d.f.b.a.s) draws the
// video on, kept to the video's shape in resize mode 0 (fit), and, unless setUseController(false),
// a play/pause button.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import d.f.b.a.q0;
import d.f.b.a.w0;

public class PlayerView extends FrameLayout implements q0.a_2, SurfaceHolder.Callback {
    public final SurfaceView surfaceView;
    public final ImageButton playPauseButton;
    public w0 player;
    public int resizeMode;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        // Layout attributes such as resize_mode and use_controller are ignored in this stub, while
        // ExoPlayer's PlayerView reads them from attrs.
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // In this stub the controller is only this one button, while ExoPlayer's default
        // controller also has a time bar, position and duration, and skip and seek buttons.
        playPauseButton = new ImageButton(context);
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        playPauseButton.setBackgroundColor(0x66000000);
        playPauseButton.setOnClickListener(v -> togglePlayback());
        addView(playPauseButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Attaches the player (detaching the previous one): it draws on this view's surface. */
    public void setPlayer(w0 newPlayer) {
        if (player == newPlayer) {
            return;
        }
        if (player != null) {
            player.c.removeListener(this);
            player.c.setDisplay(null);
        }
        player = newPlayer;
        if (newPlayer != null) {
            newPlayer.c.D(this);
            android.view.Surface surface = surfaceView.getHolder().getSurface();
            if (surface != null && surface.isValid()) {
                newPlayer.c.setDisplay(surfaceView.getHolder());
            }
            updateButton();
        }
    }

    public void setUseController(boolean useController) {
        playPauseButton.setVisibility(useController ? VISIBLE : GONE);
    }

    /** 0 keeps the video's aspect ratio inside the view; any other mode fills the view. */
    public void setResizeMode(int mode) {
        // In ExoPlayer, mode 1 fixes the width, 2 fixes the height and 4 zooms to cover the view,
        // cropping the video; only 3 fills the view.
        resizeMode = mode;
        requestLayout();
    }

    public void togglePlayback() {
        if (player == null) {
            return;
        }
        if (player.c.state == 4) {
            player.j(player.F(), 0);
            player.e(true);
        } else {
            player.e(!player.c.playWhenReady);
        }
    }

    public void updateButton() {
        boolean playing = player != null && player.c.playWhenReady && player.c.state != 4;
        playPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void g(boolean playWhenReady, int playbackState) {
        updateButton();
        if (playbackState == 3) {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        if (resizeMode == 0 && player != null && player.c.videoWidth > 0 && player.c.videoHeight > 0 && w > 0 && h > 0) {
            float videoRatio = (float) player.c.videoWidth / player.c.videoHeight;
            if (w > h * videoRatio) {
                w = Math.round(h * videoRatio);
            } else {
                h = Math.round(w / videoRatio);
            }
            surfaceView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.c.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.c.setDisplay(null);
        }
    }
}
