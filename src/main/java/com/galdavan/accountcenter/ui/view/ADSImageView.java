/*
 * Loads an image from a URL found in the remote configuration. The constructor builds a
 * ViewConfiguration from the layout's imageURLContentKey attribute. On attach, updateView asks the
 * ViewConfigurator for the resolved values, and setConfiguration hands the URL to the ImageLoader.
 * getParentOverrides returns the live map itself, so entries a parent puts there take effect on
 * the next updateView.
 */
package com.galdavan.accountcenter.ui.view;

import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.HashMap;
import java.util.Map;

/**
 * An image whose URL is configured: the layout (or a parent, through the overrides) names the
 * configuration key of the URL.
 */
public class ADSImageView extends AppCompatImageView implements ConfigurableView {
    @Inject
    protected ImageLoader imageLoader;
    @Inject
    protected ViewConfigurator viewConfigurator;
    @Inject
    protected ConfigMapper configMapper;

    private ViewConfiguration viewConfiguration;
    private final Map<Integer, String> parentOverrides = new HashMap<>();

    public ADSImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            Injector.inject(this);
            viewConfiguration = getViewConfiguration(attrs);
        }
    }

    public Map<Integer, String> getParentOverrides() {
        return parentOverrides;
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSImageView)
                .withAttributeKey(R.styleable.ADSImageView_imageURLContentKey)
                .build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            updateView();
        }
    }

    @Override
    public void setConfiguration(Map<Integer, String> configuration) {
        String url = configuration.get(R.styleable.ADSImageView_imageURLContentKey);
        // An override holds a configuration key, not a URL; its configured text replaces whatever
        // the configurator returned.
        if (parentOverrides.containsKey(R.styleable.ADSImageView_imageURLContentKey)) {
            url = configMapper.get(parentOverrides.get(R.styleable.ADSImageView_imageURLContentKey)).toString();
        }
        // A null URL skips loading and leaves the current drawable in place.
        if (url != null) {
            imageLoader.loadImage(url, this);
        }
    }

    @Override
    public void updateView() {
        setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
    }
}
