/*
 * Draws a round-capped arc gauge: a full 270 degree track, and over it a fill arc with the same
 * start whose sweep is the fill angle. setColors parses the colour strings, and both setters
 * invalidate so onDraw repaints. getContainerAngle exposes the track's sweep, which is also the
 * upper bound of the fill angle.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galdavan.accountcenter.utility.Utility;

/**
 * A dial: a 270 degree track, filled up to an angle.
 */
public class ADSAnimatedDialView extends View {
    private static final float CONTAINER_ANGLE = 270f;
    /**
     * Canvas angles run clockwise from the positive x axis, so 135 is lower left and 135 + 270 =
     * 405, that is 45, is lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;

    /**
     * The configured fill and track colours.
     */
    public static class DialColors {
        private final String fillColor;
        private final String backgroundColor;

        public DialColors(String fillColor, String backgroundColor) {
            this.fillColor = fillColor;
            this.backgroundColor = backgroundColor;
        }
    }

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float fillAngle;

    public ADSAnimatedDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (Paint paint : new Paint[]{fillPaint, trackPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(12f * getResources().getDisplayMetrics().density);
        }
    }

    public void setColors(DialColors colors) {
        fillPaint.setColor(Utility.parseColor(colors.fillColor));
        trackPaint.setColor(Utility.parseColor(colors.backgroundColor));
        invalidate();
    }

    public float getContainerAngle() {
        return CONTAINER_ANGLE;
    }

    public void setFillAngle(float fillAngle) {
        // Clamped to 0..270: 300 becomes 270 and -10 becomes 0.
        this.fillAngle = Math.max(0f, Math.min(CONTAINER_ANGLE, fillAngle));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the arc path, so insetting by half its width keeps the outer
        // half inside the view; only fillPaint is read because both paints share the same width.
        float inset = fillPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, START_ANGLE, CONTAINER_ANGLE, false, trackPaint);
        canvas.drawArc(bounds, START_ANGLE, fillAngle, false, fillPaint);
    }
}
