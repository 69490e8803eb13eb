/*
 * Settings row for PIN authentication. It counts as enabled only when the SSO host is not linked
 * and PIN configuration is enabled. Starting its workflow records a button-click analytics action
 * tagged with the saved on/off preference. It then posts a route change on the event bus that
 * opens the PIN authentication workflow with a vertical slide, marked as coming from the settings
 * page.
 */
package com.galdavan.accountcenter.settings;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.client.api.SsoHost;

public class PinAuthenticationSetting implements UserSetting {

    @Inject
    ADSNACPlugin plugin;

    @Inject
    PinAuthenticationManager pinAuthenticationManager;

    @Inject
    IAnalytics mAnalytics;

    @Inject
    Bus bus;

    public PinAuthenticationSetting() {
        // Injecting in the constructor means the fields are set before any method runs.
        Injector.inject(this);
    }

    private boolean getSettingStatePreference() {
        // A missing preference reads as off.
        return SharedPrefUtility.getBooleanFromSharedPreferences(plugin.getApplication(),
                "settingsPIN", false);
    }

    @Override
    public boolean isEnabled() {
        SsoHost ssoHost = plugin.getSsoHost();
        // Comparing from the constant's side means a null link state counts as not linked rather
        // than throwing.
        return !SsoHost.LinkState.LINKED.equals(ssoHost.getLinkState())
                && pinAuthenticationManager.isPinConfigurationEnabled();
    }

    @Override
    public void startWorkFlow() {
        mAnalytics.trackAction("nac.buttonClick",
                getSettingStatePreference() ? "NAC:Settings:Pin:On" : "NAC:Settings:Pin:Off");

        RouteChangeRequest request = new RouteChangeRequest(
                WorkflowRegistry.PIN_AUTHENTICATION,
                TransitionType.SLIDE_VERTICAL_IN_VERTICAL_OUT);
        request.setProperty("FROM_SETTINGS_PAGE", Boolean.TRUE);
        bus.post(request);
    }
}
