/*
 * Two-step variant that puts circle 1 two radii plus two strokes left of screen center and circle
 * 2 two radii right of it, so their centers are 68 dp apart. The base 172 dp mask still starts 18
 * dp left of circle 1. Breakpoint 0.206 reaches about 35.4 dp and 0.6 about 103.2 dp, each just
 * past the outer stroke edge of circle 1 and circle 2.
 */
package com.galdavan.accountcenter.ui.view.progressindicator;

import android.content.Context;
import android.util.AttributeSet;

public class TwoStepIndicatorView  extends BaseStepIndicatorView {

    private static final double FIRST_BREAKPOINT = .206f;
    private static final double SECOND_BREAKPOINT = .6f;

    public TwoStepIndicatorView(Context context) {
        super(context);
    }

    public TwoStepIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoStepIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void defineCirclePositions(){
        circlePositions = new int[getNumberOfSteps()];
        circlePositions[0] = screenCenter - CIRCLE_RADIUS * 2 - STROKE_WIDTH * 2; // circle 1 x position
        circlePositions[1] = screenCenter + CIRCLE_RADIUS * 2; // circle 2 x position
    }

    @Override
    public int getNumberOfSteps(){
        return 2;
    }

    @Override
    public void defineBreakpoints(){
        breakpoints = new double[getNumberOfSteps()];
        breakpoints[0] = FIRST_BREAKPOINT;
        breakpoints[1] = SECOND_BREAKPOINT;
    }
}
