/*
 * Base for workflows that may be switched off. It injects itself on construction and reports the
 * feature as enabled unless a subclass overrides isFeatureEnabled. handleDisabledFeature shows a
 * one-button error alert whose button posts a DismissalRequest on the bus. Subclasses must supply
 * the presenter.
 */
package com.galdavan.accountcenter.ui;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;

public abstract class FeatureEnablingWorkflow implements Workflow {

    public static final String FAILURE_TITLE = "An Error Has Occurred";

    @Inject
    protected ADSNACPlugin plugin;

    @Inject
    protected Bus bus;

    @Inject
    protected ConfigMapper configMapper;

    public FeatureEnablingWorkflow() {
        Injector.inject(this);
    }

    @Override
    public boolean isFeatureEnabled() {
        return true;
    }

    public void handleDisabledFeature() {
        FragmentActivity           activity;
        Resources                  resources;
        String                     message;
        String                     title;
        String                     buttonLabel;
        DialogInterface.OnClickListener listener;

        activity = plugin.getFragmentController().getActivity();
        // The alert text comes from the config key featureNotEnabledByClient, while the title is
        // the fixed FAILURE_TITLE.
        message = configMapper.get("featureNotEnabledByClient").toString();
        resources = plugin.getApplication().getResources();
        title = FAILURE_TITLE;
        buttonLabel = resources.getString(android.R.string.ok);
        listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                // The activity is looked up again when the button is clicked, rather than taken
                // from the one the alert was shown on.
                bus.post(new DismissalRequest(plugin.getFragmentController().getActivity()));
            }
        };

        // The dialog is kept in the shared static lastAlertDialog. The final argument is the name
        // of the top back stack entry, or an empty string when the plugin, controller, entry or
        // name is null.
        AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(activity, title, message, buttonLabel, listener, plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
    }

    @Override
    public abstract WorkflowPresenter getPresenter();
}
