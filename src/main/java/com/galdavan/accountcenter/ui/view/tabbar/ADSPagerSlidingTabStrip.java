package com.galdavan.accountcenter.ui.view.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The strip of tabs under the action bar (account activity: transactions, statements).
 */
public class ADSPagerSlidingTabStrip extends HorizontalScrollView {

    public ADSPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
