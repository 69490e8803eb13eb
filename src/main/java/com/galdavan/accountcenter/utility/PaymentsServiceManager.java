/*
 * Obtains the bus and plugin through Injector on construction, then registers itself with that
 * bus.
 */
package com.galdavan.accountcenter.utility;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;

/**
 * Payments service component registered on the event bus.
 */

public class PaymentsServiceManager
{
    @Inject
    protected Bus bus;

    @Inject
    protected ADSNACPlugin plugin;

    public PaymentsServiceManager()
    {
        // Injection has to come first, because bus is null until Injector.inject fills it.
        Injector.inject(this);
        bus.register(this);
    }
}
