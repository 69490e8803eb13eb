/*
 * A centred, padded TextView whose text and colours are read from the configuration when
 * setConfiguration is called; show and hide only toggle its visibility.
 */
package com.galdavan.accountcenter.ui.view;

import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

/**
 * A banner shown on a screen while the SDK is offline.
 */
public class SnackbarAlertView extends AppCompatTextView {
    @Inject
    protected ConfigMapper configMapper;

    public SnackbarAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) getResources().getDimension(R.dimen.adsnac_horizontal_margin_half);
        setPadding(padding, padding, padding, padding);
        if (!isInEditMode()) {
            // configMapper is filled only here, so setConfiguration depends on running outside the
            // layout editor.
            Injector.inject(this);
        }
    }

    /**
     * Takes the configured offline banner text and colours.
     */
    public void setConfiguration() {
        // Text and colours are read on every call, so calling again picks up the configuration's
        // current values.
        setText(configMapper.get("signInOfflineIndicatorBanner").toString());
        setTextColor(configMapper.get("offlineTextColor").toColor());
        setBackgroundColor(configMapper.get("warningColor").toColor());
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE frees the banner's space for the rest of the screen.
        setVisibility(GONE);
    }
}
