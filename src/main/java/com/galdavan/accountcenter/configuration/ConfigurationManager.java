/*
 * Holds the current configuration as one flat string-to-string map and keeps it in step with the
 * event bus. The manager registers itself on the bus when built. A ConfigurationSuccess event
 * rebuilds the map from the response's content, style and functional maps, or from the plugin's
 * own maps when the response is null. It then posts ConfigurationUpdatedResponse so listeners can
 * re-read values through getValue. requestConfiguration posts a request built from the plugin's
 * key and environment, and saveConfiguration persists a response's four parts through
 * Configurator.
 */
package com.galdavan.accountcenter.configuration;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import android.content.Context;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.ConfigurationSuccess;
import com.galdavan.accountcenter.configuration.model.ContentMap;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.configuration.model.FunctionalMap;
import com.galdavan.accountcenter.configuration.model.StyleMap;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.network.model.request.configuration.ConfigurationRequest;
import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationResponse;
import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationUpdatedResponse;
import com.galdavan.client.api.Environment;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationManager
{
	@Inject
    protected Bus bus;

	@Inject
	protected ADSNACPlugin plugin;

    private Map<String,String> configurationMap = new HashMap<String,String>();

	public ConfigurationManager()
	{
        // Injection has to come first, because bus is null until Injector fills it and the
        // register call below would fail.
        Injector.inject(this);
		bus.register(this);
	}

    //Configuration Related
    @SuppressWarnings("unused")
	@Subscribe
    public void onConfigurationSuccess(ConfigurationSuccess configurationSuccess)
    {
        // The map is rebuilt before the update event is posted, so any subscriber reacting to that
        // event already reads the new values.
        updateConfiguration(configurationSuccess.getResponse());
        bus.post(new ConfigurationUpdatedResponse());
    }

    private void mergeIfNotNull(Map<String,String> source)
    {
        if(source != null)
        {
            // putAll overwrites existing keys, so maps merged later win. For example, if content
            // maps "x" to "a" and functional maps "x" to "b", getValue("x") returns "b".
            configurationMap.putAll(source);
        }
    }

    private void updateConfiguration(ConfigurationResponse configurationResponse)
    {
        //Clear the Map before adding more Items
        configurationMap = new HashMap<>();

        // A null response falls back to the plugin's locally held maps, in the same content,
        // style, functional order.
        if(configurationResponse != null) 
        {
            mergeIfNotNull(configurationResponse.getContentMap());
            mergeIfNotNull(configurationResponse.getStyleMap());
            mergeIfNotNull(configurationResponse.getFunctionalMap());
        }
        else
        {
            mergeIfNotNull(plugin.getContentConfigurationMap());
            mergeIfNotNull(plugin.getStyleConfigurationMap());
            mergeIfNotNull(plugin.getFunctionalConfigurationMap());
        }
    }

    //Provide a method for clients to retrieve configuration values
    public String getValue(String key)
    {
        // Returns null for an unknown key, and for every key until the first success event has
        // arrived.
        return configurationMap.get(key);
    }

    public void requestConfiguration() {
        bus.post(new ConfigurationRequest(plugin.getADSKey().getConfigurationName(), plugin.getEnvironment()));
    }

    public void saveConfiguration(ConfigurationResponse response) 
    {
        // Each null part is replaced by an empty default, so every SaveConfiguration call below
        // receives a non-null object.
        Functional functional = response.getFunctional() != null ? response.getFunctional() : new Functional();

        ContentMap contentMap = new ContentMap(response.getContentMap() != null ? response.getContentMap() : new HashMap<String,String>());

        StyleMap styleMap = new StyleMap(response.getStyleMap() != null ? response.getStyleMap() : new HashMap<String,String>());

        FunctionalMap functional2 = new FunctionalMap(response.getFunctionalMap() != null ? response.getFunctionalMap() : new HashMap<String,String>());

        Context con = plugin.getApplication().getApplicationContext();

        ADSKey key = plugin.getADSKey();

        Environment env = plugin.getEnvironment();

        // All four saves use the same context, key and environment; only the kind of object stored
        // differs.
        Configurator.SaveConfiguration(con, key, env, functional);

        Configurator.SaveConfiguration(con, key, env, contentMap);

        Configurator.SaveConfiguration(con, key, env, styleMap);

        Configurator.SaveConfiguration(con, key, env, functional2);
    }
}
