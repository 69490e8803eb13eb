/*
 * Fades a view's background from the tap colour to transparent over 150 ms, then calls the click
 * listener; without a background view, the listener runs at once.
 */
package com.galdavan.accountcenter.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

/**
 * Flashes a view's background in the tap colour, then runs the click listener.
 */
public class TapAnimator {
    private static final long DURATION = 150L;

    public void animate(final View clicked, final View background, int tapColor, final View.OnClickListener listener) {
        if (background == null) {
            listener.onClick(clicked);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), tapColor, Color.TRANSPARENT);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ArgbEvaluator blends every channel, alpha included, so the colour fades out; the
                // background ends transparent rather than at its earlier colour.
                background.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only after the fade, so the click waits for the animation; onAnimationEnd
                // also fires if the animator is cancelled.
                listener.onClick(clicked);
            }
        });
        animator.start();
    }
}
