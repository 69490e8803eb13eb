/*
 * Routes to the single sign-on screen only while the configuration flag isSingleSignOnEnabled is
 * true. The presenter reads the flag at each present call rather than once when it is made. When
 * the flag is off, it hands over to handleDisabledFeature and changes no fragment; otherwise it
 * swaps in a new SSOSignInFragment with the request's transition.
 */
package com.galdavan.accountcenter.ui.ssosignin;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.FeatureEnablingWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;

/**
 * Opens sign-in through the host's own sign-in, while single sign-on is enabled in the
 * configuration.
 */
public class SSOSignInWorkflow extends FeatureEnablingWorkflow {

    @Override
    public boolean isFeatureEnabled() {
        return configMapper.get("isSingleSignOnEnabled").toBoolean();
    }

    @Override
    public WorkflowPresenter getPresenter() {
        return new WorkflowPresenter() {
            @Override
            public void present(RouteChangeRequest request) {
                if (!isFeatureEnabled()) {
                    handleDisabledFeature();
                    return;
                }
                plugin.getFragmentController().changeFragments(SSOSignInFragment.newInstance(), request.getTransitionType());
            }
        };
    }

    @Override
    public String getOmnitureKey() {
        return "SSOSignIn";
    }
}
