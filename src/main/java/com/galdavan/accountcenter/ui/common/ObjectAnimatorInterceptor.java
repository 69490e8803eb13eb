package com.galdavan.accountcenter.ui.common;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Moves a view vertically; screens can replace the animation (tests, other motion).
 */
public class ObjectAnimatorInterceptor {

    public void animateView(int toY, View target, int duration) {
        ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("y", toY)).setDuration(duration).start();
    }
}
