/*
 * Answers ConfigurationRequest events on the Otto bus by fetching the named combined configuration
 * asynchronously and posting the result back on the bus. Each request gets its own Callback. On
 * success, the Callback reads the raw response body again as a generic JSON map and copies its
 * Content, Style and Functional sections into the ConfigurationResponse before posting it. A
 * failed body read posts only a ConfigurationError. A network failure posts the RetrofitError
 * followed by a ConfigurationError.
 */
package com.galdavan.accountcenter.network.services;

import ads.com.google.gson.Gson;
import ads.com.google.gson.reflect.TypeToken;
import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;
import ads.retrofit.RetrofitError;
import ads.retrofit.client.Response;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.model.request.configuration.ConfigurationRequest;
import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationResponse;
import com.galdavan.accountcenter.network.model.response.error.ConfigurationError;
import com.galdavan.accountcenter.utility.Utility;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

public class ConfigurationService {

    @Inject protected ConfigurationAPI api;
    @Inject protected Bus bus;

    public ConfigurationService() {
        // Injection must run first because bus is null until then. Registering is what makes
        // configuration receive requests.
        Injector.inject(this);
        bus.register(this);
    }

    /**
     * Once unregistered, this instance no longer receives requests posted to the bus.
     */
    public void close() throws Throwable {
        bus.unregister(this);
    }

    @Subscribe
    public void configuration(ConfigurationRequest configurationRequest) {
        // A fresh random UUID as cachebuster makes every request URL unique. A new Callback is
        // made for each request, so bodyReadFailed never carries over between requests.
        api.newConfiguration(configurationRequest.getConfigurationname(), UUID.randomUUID().toString(), new Callback(bus));
    }

    public static class Callback implements ads.retrofit.Callback<ConfigurationResponse> {
        private static final String TAG = "ConfigurationService";
        private Bus bus;
        private boolean bodyReadFailed;

        @Override public void success(ConfigurationResponse configurationResponse, Response response) {
            setUpMaps(configurationResponse, response);
            if (bodyReadFailed) {
                return;
            }
            bus.post(configurationResponse);
        }



        public Callback(Bus bus) {
            this.bus = bus;
        }

        private void setUpMaps(ConfigurationResponse configurationResponse, Response response) {
            String responseString = "";
            Map<String, Object> fullMap = null;
            try {
                // A failed read posts a ConfigurationError and the response is not posted.
                responseString = Utility.fromStream(response.getBody().in());
            } catch (IOException e) {
                e.getMessage();
                bodyReadFailed = true;
                bus.post(new ConfigurationError());
                return;
            }
            Gson gson = new Gson();
            fullMap = gson.fromJson(responseString, new TypeToken<Map<String, Object>>() {
            }.getType());
            // An unreadable or empty body yields no map
            if (fullMap == null) {
                return;
            }

            // A section missing from the JSON leaves the matching map null.
            configurationResponse.setContentMap((Map<String, String>) fullMap.get("Content"));
            configurationResponse.setStyleMap((Map<String, String>) fullMap.get("Style"));
            configurationResponse.setFunctionalMap((Map<String, String>) fullMap.get("Functional"));
        }

        /**
         * The raw RetrofitError is posted first and the ConfigurationError second, so subscribers
         * to both see them in that order.
         */
        @Override public void failure(RetrofitError retrofitError) {
            bus.post(retrofitError);
            bus.post(new ConfigurationError());
        }
    }
}
