/*
 * Centres one TextView holding the configured footer text in the configured colour.
 */
package com.galdavan.accountcenter.ui.view;

import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

/**
 * The footer under a screen: the configured legal text.
 */
public class FooterView extends LinearLayout {
    @Inject
    protected ConfigMapper configMapper;

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // configMapper is filled only by the injector, so in the layout editor the footer stays
        // empty.
        if (!isInEditMode()) {
            Injector.inject(this);
            TextView text = new TextView(context);
            text.setText(configMapper.get("footerText").toString());
            text.setTextColor(configMapper.get("footerTextColor").toColor());
            addView(text);
        }
    }
}
