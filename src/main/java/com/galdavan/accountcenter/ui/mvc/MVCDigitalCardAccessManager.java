/*
 * The constructor injects the bus, so each new instance is ready to post. Every call to
 * logCardAccess posts a new OAuthDigitalCardAccessRequest, with no check for repeats.
 */
package com.galdavan.accountcenter.ui.mvc;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.model.request.usagetracking.OAuthDigitalCardAccessRequest;

/**
 * Tells the usage-tracking service that the digital card was shown.
 */
public class MVCDigitalCardAccessManager {
    @Inject
    Bus bus;

    public MVCDigitalCardAccessManager() {
        Injector.inject(this);
    }

    public void logCardAccess() {
        bus.post(new OAuthDigitalCardAccessRequest());
    }
}
