package com.galdavan.accountcenter.bus;

import android.graphics.Bitmap;

/**
 * Posted when the step indicator has drawn its step, with the drawing.
 */
public class StepProgressIndicatorStepComplete {
    private final Bitmap bitmap;

    public StepProgressIndicatorStepComplete(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
