package com.galdavan.accountcenter.ui.accountactivity;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.SecureWorkflow;

/**
 * Secure workflow that opens the transaction filter once the user is signed in.
 */
public class TransactionFilterWorkflow extends SecureWorkflow {

    @Override
    public void afterAuthentication(RouteChangeRequest request) {
        plugin.getFragmentController().changeFragments(TransactionFilterFragment.newInstance(), request.getTransitionType());
    }

    @Override
    public String getOmnitureKey() {
        return "TransactionFilter";
    }
}
