/*
 * Loads the plugin configuration and announces it on the bus as a ConfigurationSuccess. The
 * constructor injects itself and registers for bus events. It posts an immediate success with no
 * response when configMapper already has nativeOAuthBaseUrl, then always asks ConfigurationManager
 * for configuration. When a ConfigurationResponse arrives, it is saved, this object unregisters
 * and marks itself finished, and a success carrying the response is posted.
 */
package com.galdavan.accountcenter;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.bus.ConfigurationSuccess;
import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationResponse;
import com.galdavan.accountcenter.network.services.ConfigurationService;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.Environment;

import java.io.Serializable;

public class Initializer implements Serializable
{

    @Inject protected Bus bus;
    @Inject protected ConfigMapper configMapper;
    @Inject protected ConfigurationService configurationService;
    @Inject protected Functional localConfig;
    @Inject protected Environment environment;
    @Inject protected Utility utility;
    @Inject protected ADSNACPlugin plugin;
    @Inject protected NetworkUtility networkUtility;
    @Inject protected ConfigurationManager configurationManager;


    private boolean isFinished = false;
    /**
     * Passed into each ConfigurationSuccess: false for the first one actually posted and true for
     * every later one.
     */
    private boolean configurationInitialized = false;

    public Initializer()
    {
        Injector.inject(this);

        bus.register(this);

        // Without that key, the first success can come only from the requested response.
        if (configMapper.has("nativeOAuthBaseUrl"))
        {
            signalConfigurationSuccess(null);
        }




        configurationManager.requestConfiguration();
    }

    private void signalConfigurationSuccess(ConfigurationResponse response){
        // Nothing is posted while the host activity is destroyed, and configurationInitialized
        // stays unchanged in that case.
        if (!Utility.isActivityDestroyed(plugin.getFragmentController().getActivity()))
        {
            final ConfigurationSuccess success = new ConfigurationSuccess(configurationInitialized,response);
            if (!configurationInitialized)
            {
                configurationInitialized = true;
            }
            bus.post(success);
        }
    }

    @Override
    public void finalize() throws Throwable
    {
        super.finalize();
        isFinished = true;
        try
        {
            if (bus != null)
            {
                bus.unregister(this);
            }
        }
        catch (Exception e)
        {
            // Unregister may throw an exception if not properly registered.
        }
    }

    public boolean isFinished()
    {
        return isFinished;
    }

    @Subscribe
    public void onConfigurationSuccess(ConfigurationResponse event)
    {
        // The finalize() call below unregisters this object, so later ConfigurationResponse posts
        // no longer reach it; anything it throws is swallowed.
        configurationManager.saveConfiguration(event);
        try
        {
            finalize();
        }
        catch (Throwable throwable)
        {

        }
        signalConfigurationSuccess(event);
    }

    public void setFinished(boolean isFinished)
    {
        this.isFinished = isFinished;
    }
}
