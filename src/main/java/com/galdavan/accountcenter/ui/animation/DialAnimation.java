/*
 * Each frame sets the fill angle to the container angle times value/100 times interpolatedTime.
 * For example, with a 270° container and a value of 40, halfway gives 270 × 0.4 × 0.5 = 54°, and
 * the end gives 108°.
 */
package com.galdavan.accountcenter.ui.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.galdavan.accountcenter.ui.view.ADSAnimatedDialView;

/**
 * Fills a dial from empty to the given value (0 to 100).
 */
public class DialAnimation extends Animation {
    private static final float MAXIMUM_VALUE = 100f;

    private final ADSAnimatedDialView dialView;
    private final float value;

    public DialAnimation(ADSAnimatedDialView dialView, float value) {
        this.dialView = dialView;
        this.value = value;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        dialView.setFillAngle(dialView.getContainerAngle() * (value / MAXIMUM_VALUE) * interpolatedTime);
    }
}
