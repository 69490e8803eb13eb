/*
 * Listens for configuration successes and posts a CrashLog event when the crashLogFeatureFlag
 * setting is on. It registers on the bus at construction, but its services are injected only when
 * a success arrives.
 */
package com.galdavan.accountcenter;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.analytics.CrashLog;
import com.galdavan.accountcenter.bus.ConfigurationSuccess;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.services.CrashLogService;
import com.galdavan.accountcenter.network.services.oauth.OAuthTokenService;

public class PluginServices
{

    @Inject
    protected CrashLogService crashLogService;
    @Inject protected ConfigMapper configMapper;

    @Inject
    OAuthTokenService oAuthTokenService;

    private final Bus bus;

    public PluginServices(final Bus bus)
    {
        this.bus = bus;
        bus.register(this);
    }

    @Subscribe
    public void onConfigSuccess(ConfigurationSuccess event)
    {
        // Injection happens here and not in the constructor, so configMapper is null until this
        // line runs.
        Injector.inject(this);
        if (configMapper.get("crashLogFeatureFlag").toBoolean())
        {
            bus.post(new CrashLog());
        }
    }
}
