package com.galdavan.accountcenter.utility;

import android.util.DisplayMetrics;

/**
 * Values shared by the scrolling screens.
 */
public class Constants {
    /**
     * How much the card header shrinks (and moves) per scrolled screen height.
     */
    public static final double ZOOM_FACTOR_CONSTANT = 0.5;
    /**
     * How fast the header fades per scrolled screen height.
     */
    public static final double ALPHA_FACTOR_CONSTANT = 1.5;
    /**
     * Top margin, in pixels, of the account-home panes under the card header.
     */
    public static final int NEW_SECURE_HOME_TOPMARGIN = 200;

    public static DisplayMetrics metrics = new DisplayMetrics();

    /**
     * Set when account data has arrived, so the next payments row shown is tracked once.
     */
    public static boolean shouldTrackPaymentsRowDisplayedAction;
}
