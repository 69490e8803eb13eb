/*
 * Keeps the configurable views and refreshes each one when a ConfigurationUpdatedResponse is
 * posted on the bus. It registers itself on the bus when constructed, once injection has supplied
 * the bus.
 */
package com.galdavan.accountcenter.configuration.ui.autoconfig;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationUpdatedResponse;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.ArrayList;
import java.util.List;

/**
 * The configurable views on screen; each is updated when a new configuration arrives.
 */
public class ConfigurableViewRegistry {
    @Inject
    protected Bus bus;

    private final List<ConfigurableView> views = new ArrayList<>();

    public ConfigurableViewRegistry() {
        // Injection must run first, because bus is null until then.
        Injector.inject(this);
        bus.register(this);
    }

    public void registerView(ConfigurableView view) {
        // A duplicate is skipped, so each view is updated only once per configuration.
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    public void unregisterView(ConfigurableView view) {
        views.remove(view);
    }

    @Subscribe
    public void onConfigurationUpdated(ConfigurationUpdatedResponse response) {
        // Iterates over a copy, so a view that registers or unregisters during updateView cannot
        // break the loop with a ConcurrentModificationException.
        for (ConfigurableView view : new ArrayList<>(views)) {
            view.updateView();
        }
    }
}
