/*
 * Stacks a progress spinner over a hidden status line whose text comes from the configuration;
 * callers show or hide that line with toggleLinkContent while the spinner always stays.
 */
package com.galdavan.accountcenter.ui.view;

import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

/**
 * The content of the block screen: a spinner, and while accounts are being linked, a line saying so.
 */
public class BlockscreenView extends LinearLayout {
    @Inject
    protected ConfigMapper configMapper;

    private final TextView linkContent;

    public BlockscreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        linkContent = new TextView(context);
        linkContent.setVisibility(GONE);
        addView(linkContent);
        // configMapper is filled only by the injector, so in the layout editor the line keeps no
        // text.
        if (!isInEditMode()) {
            Injector.inject(this);
            linkContent.setText(configMapper.get("linkAccountsProgressText").toString());
        }
    }

    public void toggleLinkContent(boolean isEnabled) {
        // GONE rather than INVISIBLE, so the spinner re-centres when the line is hidden.
        linkContent.setVisibility(isEnabled ? VISIBLE : GONE);
    }
}
