/*
 * Base plain view for automatic view configuration, with no edit-mode checks. Constructors that
 * take attributes inject the collaborators and build the configuration description. On attach the
 * view registers and applies the resolved configuration through updateView, and on detach it
 * unregisters. Subclasses provide getViewConfiguration and setConfiguration.
 */
package com.galdavan.accountcenter.ui.view;

import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

abstract public class ADSViewBase extends View implements ConfigurableView {
    private ViewConfiguration viewConfiguration;

    @Inject
    protected ViewConfigurator viewConfigurator;

    @Inject
    protected ConfigurableViewRegistry configurableViewRegistry;

    public ADSViewBase(Context context) {
       // Does not call initialize, so the injected fields and viewConfiguration stay null.
       super(context);
    }

    public ADSViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public ADSViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        Injector.inject(this);
        // Runs inside the constructor, so the subclass override executes before the subclass's
        // field initializers.
        viewConfiguration = getViewConfiguration(attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers before applying the configuration, so the registry can reach this view from
        // now on.
        configurableViewRegistry.registerView(this);
        updateView();
    }

    @Override
    public void onDetachedFromWindow() {
        configurableViewRegistry.unregisterView(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void updateView() {
        setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
    }
}
