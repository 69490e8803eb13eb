package com.galdavan.accountcenter.ui.link;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.SecureWorkflow;

/**
 * Shows that the card account is now linked to the host's sign-in.
 */
public class LinkSuccessWorkflow extends SecureWorkflow {

    @Override
    public void afterAuthentication(RouteChangeRequest request) {
        plugin.getFragmentController().changeFragments(LinkAccountsSuccessFragment.newInstance(), request.getTransitionType());
    }

    @Override
    public String getOmnitureKey() {
        return "LinkSuccess";
    }
}
