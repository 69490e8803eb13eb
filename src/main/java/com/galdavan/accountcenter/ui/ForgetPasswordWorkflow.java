/*
 * A workflow whose presenter switches to a ForgotUsernameFragment titled from the
 * signInHelpSectionTitle config value, using the transition type carried by the route change
 * request.
 */
package com.galdavan.accountcenter.ui;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.signin.ForgotUsernameFragment;

public class ForgetPasswordWorkflow extends FeatureEnablingWorkflow implements Workflow {

    @Override
    public WorkflowPresenter getPresenter() {

        // A new presenter is built on every call, and each present call creates a new fragment.
        return new WorkflowPresenter() {
            @Override
            public void present(RouteChangeRequest routeChangeRequest) {
                ForgotUsernameFragment usernameFragment = ForgotUsernameFragment.newInstance(false, configMapper.get("signInHelpSectionTitle").toString());
                plugin.getFragmentController().changeFragments(usernameFragment, routeChangeRequest.getTransitionType());
            }
        };
    }

    @Override
    public String getOmnitureKey() {
        return "ForgotUsername";
    }
}
