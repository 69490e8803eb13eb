package com.galdavan.accountcenter.ui.payments;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.SecureWorkflow;

/**
 * Secure workflow that opens the payments overview once the user is signed in.
 */
public class PaymentOverviewWorkflow extends SecureWorkflow {

    @Override
    public void afterAuthentication(RouteChangeRequest request) {
        plugin.getFragmentController().changeFragments(PaymentOverviewFragment.newInstance(request.getPropertyOrDefault("hideBackButton", Boolean.FALSE)), request.getTransitionType());
    }

    @Override
    public String getOmnitureKey() {
        return "PaymentOverview";
    }
}
