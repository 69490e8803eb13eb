package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The action button kept at the bottom of a form.
 */
public class ADSButtonStickyView extends ADSButtonView {

    public ADSButtonStickyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
