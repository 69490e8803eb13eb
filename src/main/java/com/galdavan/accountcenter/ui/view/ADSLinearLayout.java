package com.galdavan.accountcenter.ui.view;

import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.HashMap;
import java.util.Map;

/**
 * Base linear layout whose configuration comes from the remote configuration, like
 * ADSRelativeLayoutBase.
 */
public abstract class ADSLinearLayout extends LinearLayout implements ConfigurableView {
    @Inject
    protected ConfigMapper configMapper;
    @Inject
    protected ViewConfigurator viewConfigurator;
    @Inject
    protected ConfigurableViewRegistry configurableViewRegistry;

    protected ViewConfiguration viewConfiguration;
    protected Map<Integer, String> parentOverrides = new HashMap<>();

    public ADSLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            Injector.inject(this);
            viewConfiguration = getViewConfiguration(attrs);
        }
    }

    @Override
    public Map<Integer, String> getParentOverrides() {
        return parentOverrides;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            configurableViewRegistry.registerView(this);
            updateView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            configurableViewRegistry.unregisterView(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void updateView() {
        setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
    }

    /**
     * The value configured under the key, or else under the fallback key.
     */
    protected String getFallbackStyle(String key, String fallbackKey) {
        return configMapper.has(key, true) ? configMapper.get(key).toString() : configMapper.get(fallbackKey).toString();
    }

    /**
     * The id named "name_index" in the resources, or a new one, for a child view to find it by.
     */
    protected int setUniqueID(String name, int index, Context context, String suffix) {
        int id = context.getResources().getIdentifier(name + "_" + index, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    /**
     * The id of a strength bar, named after the bar and the strength level it shows.
     */
    protected int setIdForStrengthIndicator(String name, int index, Context context, String level) {
        return setUniqueID(name + "_" + (level != null ? level.toLowerCase(java.util.Locale.US) : ""), index, context, level);
    }
}
