/*
 * Base for web views whose content comes from configuration. Construction injects dependencies and
 * turns the subclass's attribute keys into a view configuration. Attaching registers the view and
 * passes the resolved values to setConfiguration, and detaching unregisters it. The registry and
 * configurator are injected in the constructor, so both are set before any attach call.
 */
package com.galdavan.accountcenter.ui.view;

import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.HashMap;
import java.util.Map;

public abstract class ADSWebViewBase extends WebView implements ConfigurableView
{
    @Inject protected ViewConfigurator viewConfigurator;
    @Inject protected ConfigurableViewRegistry configurableViewRegistry;
    @Inject protected ADSNACPlugin plugin;

    protected Map<Integer, String> parentOverrides;
    private ViewConfiguration viewConfiguration;

    public ADSWebViewBase(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        initialize(attrs);
    }

    public ADSWebViewBase(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        initialize(attrs);
    }


    private void initialize(final AttributeSet attrs)
    {
        Injector.inject(this);
        parentOverrides = new HashMap<Integer, String>();
        // An overridable method is called from the constructor, so an override must not rely on
        // its own class's instance fields, which are not yet initialized.
        viewConfiguration = getViewConfiguration(attrs);
    }

    @Override
    public Map<Integer, String> getParentOverrides()
    {
        return parentOverrides;
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        configurableViewRegistry.registerView(this);
        updateView();
    }

    @Override
    public void onDetachedFromWindow()
    {
        // Unregisters before the superclass detach, the reverse of the attach order.
        configurableViewRegistry.unregisterView(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void updateView()
    {
        // Each call resolves values again from the configuration kept since construction, and
        // ADSWebView's setConfiguration loads content from them, so every update reloads the page.
        setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
    }
}
