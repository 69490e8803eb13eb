package com.galdavan.accountcenter.ui.register;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.ui.FeatureEnablingWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;

/**
 * Opens online-account registration at its first step (account details); a registered user goes
 * on to the account home. The feature is on when "nativeEnableRegister" is.
 */
public class RegistrationWorkflow extends FeatureEnablingWorkflow {

    @Override
    public boolean isFeatureEnabled() {
        return configMapper.get("nativeEnableRegister").toBoolean(true);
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
                plugin.getFragmentController().changeFragments(
                        RegistrationAccountDetailsFragment.newInstance(WorkflowRegistry.SECURE_HOME, "Register"),
                        request.getTransitionType());
            }
        };
    }

    @Override
    public String getOmnitureKey() {
        return "Registration";
    }
}
