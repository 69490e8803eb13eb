package com.galdavan.accountcenter.ui.securehome;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.FeatureEnablingWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;

/**
 * The screens of this route are not part of the SDK as it stands, so the route reports the
 * feature as not enabled (the configured "featureNotEnabledByClient" alert).
 */
public class ConfiguredHomeWorkflow extends FeatureEnablingWorkflow {

    @Override
    public boolean isFeatureEnabled() {
        return false;
    }

    @Override
    public WorkflowPresenter getPresenter() {
        return new WorkflowPresenter() {
            @Override
            public void present(RouteChangeRequest request) {
                handleDisabledFeature();
            }
        };
    }

    @Override
    public String getOmnitureKey() {
        return "ConfiguredHome";
    }
}
