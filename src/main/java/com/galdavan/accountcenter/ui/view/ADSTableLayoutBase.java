/*
 * Base table layout for automatic view configuration. At construction it injects its collaborators
 * and builds its configuration description from the XML attributes. On attach it registers with
 * the registry and applies the configuration that the configurator resolves, and on detach it
 * unregisters. Subclasses supply getViewConfiguration and setConfiguration, and updateView
 * connects the two, so it can be called again to reapply.
 */
package com.galdavan.accountcenter.ui.view;

import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.HashMap;
import java.util.Map;

abstract public class ADSTableLayoutBase extends TableLayout implements ConfigurableView {
    /**
     * Keyed by styleable attribute index. It starts empty, and the getter returns this same map,
     * so other code can fill it in for setConfiguration to consult.
     */
    protected Map<Integer, String> parentOverrides;
    private ViewConfiguration viewConfiguration;

    @Inject
    protected ViewConfigurator viewConfigurator;

    @Inject
    protected ConfigurableViewRegistry configurableViewRegistry;

    /**
     * This constructor initializes without attributes, so the view configuration is built from a
     * null attribute set.
     */
    public ADSTableLayoutBase(Context context) {
        super(context);
        initialize(null);
    }

    public ADSTableLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        // Runs inside the constructor, so the subclass's getViewConfiguration below executes
        // before that subclass's own field initializers. Injection comes first so the injected
        // fields are already set by then.
        Injector.inject(this);
        this.parentOverrides = new HashMap<Integer, String>();
        viewConfiguration = getViewConfiguration(attrs);
    }

    @Override
    public Map<Integer, String> getParentOverrides() {
        return parentOverrides;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers before updateView, so the registry can reach this view while it is on screen;
        // updateView then applies the configuration immediately.
        configurableViewRegistry.registerView(this);
        updateView();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters before the superclass detach, so the registry stops holding this view once
        // it leaves the window.
        configurableViewRegistry.unregisterView(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void updateView() {
        setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
    }
}
