/*
 * Secure workflow that opens the credit limit increase request screen once the user is
 * authenticated.
 */
package com.galdavan.accountcenter.ui.creditlimitincrease;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;

public class CreditLimitIncreaseWorkflow extends SecureWorkflow {

    public CreditLimitIncreaseWorkflow() {
        Injector.inject(this);
    }

    @Override
    public void afterAuthentication(RouteChangeRequest request) {
        new WorkflowPresenter() {
            @Override
            public void present(RouteChangeRequest request) {
                // The FROM_SETTINGS_PAGE property defaults to false when the request lacks it, and
                // is handed to the request screen.
                boolean isFromSettingsPage = request.getPropertyOrDefault("FROM_SETTINGS_PAGE", Boolean.FALSE).booleanValue();
                CreditLimitIncreaseWorkflow.this.plugin.getFragmentController()
                        .changeFragments(RequestCreditLimitIncreaseFragment.newInstance(isFromSettingsPage),
                                TransitionType.SLIDE_HORIZONTAL);
            }
        }.present(request);
    }

    @Override
    public String getOmnitureKey() {
        // Returns null, so this workflow supplies no analytics key.
        return null;
    }
}
