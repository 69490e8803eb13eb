package com.galdavan.accountcenter.ui.view;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.FeatureEnablingWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;
import com.galdavan.accountcenter.ui.signin.ResetPasswordFragment;

/**
 * Opens the password reset for the signed-in user whose password the server has forced to
 * change, while "enableForcePasswordReset" is on. SecureWorkflow routes here after sign-in, so
 * this workflow does not ask for sign-in again.
 */
public class ForceResetPasswordWorkflow extends FeatureEnablingWorkflow {

    @Override
    public boolean isFeatureEnabled() {
        return configMapper.get("enableForcePasswordReset").toBoolean(false);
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
                String username = plugin.getUser() != null ? plugin.getUser().getUsername() : null;
                plugin.getFragmentController().changeFragments(ResetPasswordFragment.newInstance(username, null), request.getTransitionType());
            }
        };
    }

    @Override
    public String getOmnitureKey() {
        return "ForceResetPassword";
    }
}
