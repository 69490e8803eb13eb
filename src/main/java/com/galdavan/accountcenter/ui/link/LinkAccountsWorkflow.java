package com.galdavan.accountcenter.ui.link;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.SecureWorkflow;

/**
 * Secure workflow that offers to link the card account to the host's sign-in, while single
 * sign-on is enabled in the configuration; "not now" goes on to DESTINATION_KEY when given.
 */
public class LinkAccountsWorkflow extends SecureWorkflow {

    @Override
    public boolean isFeatureEnabled() {
        return configMapper.get("isSingleSignOnEnabled").toBoolean();
    }

    @Override
    public void afterAuthentication(RouteChangeRequest request) {
        RouteChangeRequest destination = request.getPropertyOrDefault("DESTINATION_KEY", null);
        plugin.getFragmentController().changeFragments(LinkNagFragment.newInstance(destination), request.getTransitionType());
    }

    @Override
    public String getOmnitureKey() {
        return "LinkAccounts";
    }
}
