package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A confirmation shown over the screen while a task completes. At most one is on screen; screens
 * take it away when they resume or when the task fails.
 */
public class ConfirmTaskView extends LinearLayout {
    private static ConfirmTaskView instance;

    public ConfirmTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ConfirmTaskView getInstance() {
        return instance;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        instance = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (instance == this) {
            instance = null;
        }
    }

    public void removeFromLayout() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (instance == this) {
            instance = null;
        }
    }
}
