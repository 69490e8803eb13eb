package com.galdavan.accountcenter.ui.payments;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.SecureWorkflow;

/**
 * Secure workflow that opens the make-a-payment steps once the user is signed in.
 */
public class MakeAPaymentWorkflow extends SecureWorkflow {

    @Override
    public void afterAuthentication(RouteChangeRequest request) {
        plugin.getFragmentController().changeFragments(PaymentFragment.newInstance(request.getPropertyOrDefault("hideBackButton", Boolean.FALSE), null, false), request.getTransitionType());
    }

    @Override
    public String getOmnitureKey() {
        return "MakeAPayment";
    }
}
