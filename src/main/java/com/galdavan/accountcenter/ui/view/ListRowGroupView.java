/*
 * A LinearLayout fixed to vertical orientation, so rows added to it, in XML or in code, stack top
 * to bottom.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical group of list rows.
 */
public class ListRowGroupView extends LinearLayout {

    public ListRowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
