package com.galdavan.accountcenter.configuration.ui.autoconfig;

import ads.javax.inject.Inject;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a view's configuration keys into the configured values.
 */
public class ViewConfigurator {
    @Inject
    protected ConfigMapper configMapper;

    public ViewConfigurator() {
        Injector.inject(this);
    }

    /**
     * For each styleable index, the value configured under the key the layout names; an index
     * without a key, or whose key is not configured, maps to null.
     */
    public Map<Integer, String> getConfiguration(ViewConfiguration viewConfiguration) {
        Map<Integer, String> configuration = new HashMap<>();
        if (viewConfiguration == null) {
            return configuration;
        }
        for (Map.Entry<Integer, String> entry : viewConfiguration.getAttributeMap().entrySet()) {
            String key = entry.getValue();
            configuration.put(entry.getKey(), key != null && configMapper.has(key) ? configMapper.get(key).toString() : null);
        }
        return configuration;
    }
}
