/*
 * Three-step variant that places circles at the screen center and 4 radii plus 2 strokes to either
 * side, with breakpoints at 0.206, 0.6 and full width. Of the 172 dp mask, 0.206 reaches about
 * 35.4 dp, just past circle 1's outer stroke edge at 35 dp. 0.6 reaches about 103.2 dp, just past
 * circle 2's edge at 103 dp.
 */
package com.galdavan.accountcenter.ui.view.progressindicator;

import android.content.Context;
import android.util.AttributeSet;

public class ThreeStepIndicatorView extends BaseStepIndicatorView {

    private static final double FIRST_BREAKPOINT = .206f;
    private static final double SECOND_BREAKPOINT = .6f;

    public ThreeStepIndicatorView(Context context) {
        super(context);
    }

    public ThreeStepIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeStepIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void defineCirclePositions(){
        circlePositions = new int[getNumberOfSteps()];
        circlePositions[0] = screenCenter - 4 * CIRCLE_RADIUS - 2 * STROKE_WIDTH;
        circlePositions[1] = screenCenter;
        circlePositions[2] = screenCenter + 4 * CIRCLE_RADIUS + 2 * STROKE_WIDTH;
    }

    @Override
    public int getNumberOfSteps(){
        return 3;
    }

    @Override
    public void defineBreakpoints(){
        breakpoints = new double[getNumberOfSteps()];
        breakpoints[0] = FIRST_BREAKPOINT;
        breakpoints[1] = SECOND_BREAKPOINT;
        breakpoints[2] = 1;
    }
}
