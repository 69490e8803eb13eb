/*
 * Per-frame drawing contract: returns easing inputs, or null when idle.
 */
package com.galdavan.accountcenter.ui.view.progressindicator;

import android.graphics.Canvas;

public interface IndicatorView {
    public AnimationValues doDraw(Canvas canvas, double timeSinceLastCall);
}
