package com.galdavan.accountcenter.ui.view.interfaces;

import android.util.AttributeSet;

import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;

import java.util.Map;

/**
 * A view whose colours and texts come from the remote configuration: its layout attributes name
 * configuration keys, and it is given their values, again whenever the configuration changes.
 */
public interface ConfigurableView {
    ViewConfiguration getViewConfiguration(AttributeSet attrs);

    /**
     * @param configuration the configured value for each styleable index of the view.
     */
    void setConfiguration(Map<Integer, String> configuration);

    void updateView();

    /**
     * Keys a parent view sets for this view, which win over the view's own.
     */
    Map<Integer, String> getParentOverrides();
}
