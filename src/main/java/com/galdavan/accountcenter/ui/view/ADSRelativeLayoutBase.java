/*
 * Base for RelativeLayout views whose look comes from remote configuration. Outside edit mode,
 * construction injects the dependencies and asks the subclass for its ViewConfiguration. On attach
 * the view registers with ConfigurableViewRegistry and calls updateView, which resolves that
 * configuration through ViewConfigurator and hands the resulting map to the subclass's
 * setConfiguration; on detach it unregisters. displayOfflineAlert separately shows a one-button
 * alert with configured title and body text.
 */
package com.galdavan.accountcenter.ui.view;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Base Relative layout implementation to abstract the injection
 * and view configuration association
 */
public abstract class ADSRelativeLayoutBase extends RelativeLayout implements ConfigurableView {

    @Inject
    protected Bus bus;
    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected ConfigMapper configMapper;
    /**
     * Built once during construction by the subclass and reused by every updateView call.
     */
    protected ViewConfiguration viewConfiguration;
    /**
     * Starts empty and is exposed through getParentOverrides; nothing in this class adds to it.
     */
    protected Map<Integer, String> parentOverrides;
    @Inject
    protected ViewConfigurator viewConfigurator;
    @Inject
    protected ConfigurableViewRegistry configurableViewRegistry;

    public ADSRelativeLayoutBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In edit mode (layout preview) nothing is injected, so the injected fields,
        // viewConfiguration and parentOverrides stay null there.
        if (! isInEditMode()) {
            initialize(attrs);
        }
    }

    public ADSRelativeLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (! isInEditMode()) {
            initialize(attrs);
        }
    }

    /**
     * Default class initialization
     */
    private void initialize(AttributeSet attrs) {
        if (!isInEditMode()) {
            Injector.inject(this);
            parentOverrides = new HashMap<Integer, String>();
            // Called from inside the constructor, so a subclass override runs before the
            // subclass's own fields and constructor body; it may rely only on its argument and
            // static values.
            viewConfiguration = getViewConfiguration(attrs);
        }
    }

    public void displayOfflineAlert() {
        String message = configMapper.get("deepLinkConnectionFailureBodyText").toString();
        String title = configMapper.get("deepLinkConnectionFailureBodyTitle").toString();
        // Uses the fragment controller's activity when there is a controller, otherwise the
        // view's own context.
        Context mActivity = plugin.getFragmentController() != null
                ? plugin.getFragmentController().getActivity()
                : getContext();
        // The button label is the platform's own OK string from the application resources.
        String mOkButton = plugin.getApplication().getResources().getString(android.R.string.ok);
        DialogInterface.OnClickListener mOkAction = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //nothing to do
            }
        };
        // Each step in the chain is null-checked, and any missing link gives "" as the name passed
        // to the alert; with a controller but an empty back stack, for example, the name is "".
        String fragmentName = plugin != null
                && plugin.getFragmentController() != null
                && plugin.getFragmentController().getTopBackStackEntry() != null
                && plugin.getFragmentController().getTopBackStackEntry().getName() != null
                ? plugin.getFragmentController().getTopBackStackEntry().getName() : "";
        // The new dialog replaces whatever AlertDialogDisplayer.lastAlertDialog held before.
        AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(mActivity, title, message, mOkButton, mOkAction, fragmentName);
    }

    @Override
    public Map<Integer, String> getParentOverrides() {
        return this.parentOverrides;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Each attach registers and reapplies configuration, so a view attached again after a
            // detach picks up the values current at that moment.
            configurableViewRegistry.registerView(this);
            this.updateView();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow; edit mode skips both.
        if (!isInEditMode()) {
            configurableViewRegistry.unregisterView(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void updateView() {
        // Resolves the configuration again on every call and passes the whole map to the subclass.
        this.setConfiguration(viewConfigurator.getConfiguration(viewConfiguration));
    }
}
