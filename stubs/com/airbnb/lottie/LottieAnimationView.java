// Stand-in for Lottie's LottieAnimationView: no Lottie renderer here, so it is an ImageView that
// shows its placeholder (the layout's src) and, while "playing", gently pulses it.
package com.airbnb.lottie;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public int animationResId;
    public int repeatCount;
    public ObjectAnimator animator;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the animation's raw resource; the placeholder stays shown. */
    public void setAnimation(int rawRes) {
        animationResId = rawRes;
    }

    /** -1 repeats until cancelled. */
    public void setRepeatCount(int count) {
        repeatCount = count;
        if (animator != null) {
            animator.setRepeatCount(pulses(count));
        }
    }

    /** playAnimation */
    public void f() {
        c();
        animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
        animator.setDuration(600);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(pulses(repeatCount));
        animator.start();
    }

    /** Each play is a fade out and back in: 2 passes per play, or endless for -1. */
    public static int pulses(int count) {
        return count < 0 ? ValueAnimator.INFINITE : 2 * count + 1;
    }

    /** cancelAnimation */
    public void c() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            setAlpha(1f);
        }
    }
}
