package com.galdavan.accountcenter.ui.accountactivity;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.SecureWorkflow;

/**
 * Secure workflow that opens the transaction history once the user is signed in.
 */
public class TransactionHistoryWorkflow extends SecureWorkflow {

    @Override
    public void afterAuthentication(RouteChangeRequest request) {
        plugin.getFragmentController().changeFragments(TransactionHistoryFragment.newInstance(request.getPropertyOrDefault("hideBackButton", Boolean.FALSE)), request.getTransitionType());
    }

    @Override
    public String getOmnitureKey() {
        return "Transactions";
    }
}
