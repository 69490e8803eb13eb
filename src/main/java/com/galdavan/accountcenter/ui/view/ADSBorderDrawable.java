/*
 * Builds a bordered background as a two-layer LayerDrawable. The border colour fills the whole
 * area, and the background colour sits on top, inset by the border width only on the flagged
 * sides. setBorderAttributes reads the side flags from layout attributes, and the colours are set
 * separately. Both must come before getBorderDrawable, which copies the current values into a new
 * drawable on each call; a colour never set stays 0, fully transparent.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

/**
 * A background with borders on the sides a layout asks for.
 */
public class ADSBorderDrawable {
    private static final int BORDER_WIDTH_DP = 1;

    private final Context context;
    private boolean left;
    private boolean top;
    private boolean right;
    private boolean bottom;
    private int backgroundColor;
    private int borderColor;

    public ADSBorderDrawable(Context context) {
        this.context = context;
    }

    /**
     * Reads which sides have a border: the general attribute gives all four.
     */
    public void setBorderAttributes(AttributeSet attrs, int[] styleable, int border, int borderLeft, int borderTop,
                                    int borderRight, int borderBottom) {
        // The int arguments are indexes into the given styleable array, not attribute ids.
        TypedArray array = context.obtainStyledAttributes(attrs, styleable);
        try {
            boolean all = array.getBoolean(border, false);
            left = all || array.getBoolean(borderLeft, false);
            top = all || array.getBoolean(borderTop, false);
            right = all || array.getBoolean(borderRight, false);
            bottom = all || array.getBoolean(borderBottom, false);
        } finally {
            array.recycle();
        }
    }

    public boolean isBorderAvailable() {
        return left || top || right || bottom;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public Drawable getBorderDrawable() {
        // 1 dp rounded to whole pixels: at density 1.5 that is Math.round(1.5) = 2 px.
        int width = Math.round(BORDER_WIDTH_DP * context.getResources().getDisplayMetrics().density);
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{new ColorDrawable(borderColor), new ColorDrawable(backgroundColor)});
        drawable.setLayerInset(1, left ? width : 0, top ? width : 0, right ? width : 0, bottom ? width : 0);
        return drawable;
    }
}
