package com.galdavan.accountcenter.ui.settings;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.SecureWorkflow;

/**
 * Secure workflow that opens the account settings once the user is signed in.
 */
public class SettingsWorkFlow extends SecureWorkflow {

    @Override
    public void afterAuthentication(RouteChangeRequest request) {
        plugin.getFragmentController().changeFragments(SettingsFragment.newInstance(), request.getTransitionType());
    }

    @Override
    public String getOmnitureKey() {
        return "Settings";
    }
}
