/*
 * Base text view for automatic view configuration. Constructors that receive attributes inject the
 * collaborators and build the configuration description, except in the layout editor. On attach
 * the view registers and applies the resolved configuration through updateView, and on detach it
 * unregisters. Subclasses provide getViewConfiguration and setConfiguration.
 */
package com.galdavan.accountcenter.ui.view;

import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.HashMap;
import java.util.Map;

abstract public class ADSTextViewBase extends AppCompatTextView implements ConfigurableView {

    protected Map<Integer, String> parentOverrides;
    private ViewConfiguration viewConfiguration;

    @Inject
    protected ViewConfigurator viewConfigurator;

    @Inject
    protected ConfigMapper configMapper;

    @Inject
    protected ConfigurableViewRegistry configurableViewRegistry;

    public ADSTextViewBase(Context context) {
        // Skips initialize, so the injected fields, parentOverrides and viewConfiguration stay
        // null for views built this way.
        super(context);
    }

    public ADSTextViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public ADSTextViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        // In edit mode, injection and configuration are skipped and these fields stay null; the
        // attach and detach handlers check edit mode again so they do not use them there.
        if (!isInEditMode()) {
            Injector.inject(this);
            this.parentOverrides = new HashMap<Integer, String>();
            // Runs during construction, so the subclass override executes before the subclass's
            // field initializers; it has to rely only on constants.
            viewConfiguration = getViewConfiguration(attrs);
        }
    }

    @Override
    public Map<Integer, String> getParentOverrides() {
        return parentOverrides;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Registers first so the registry can reach this view, then applies the configuration
            // right away.
            configurableViewRegistry.registerView(this);
            updateView();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!isInEditMode()) {
            configurableViewRegistry.unregisterView(this);
            super.onDetachedFromWindow();
        }
    }

    @Override
    public void updateView() {
        // Can be called again at any time to re-resolve and reapply the configuration.
        setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
    }
}
