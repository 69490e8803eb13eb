package com.galdavan.accountcenter.configuration.model;

import ads.com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

/**
 * The style section of the remote configuration, stored per key and environment by Configurator.
 */
public class StyleMap {
    @Expose
    private Map<String, String> styleMap;

    public StyleMap() {
        this(new HashMap<String, String>());
    }

    public StyleMap(Map<String, String> styleMap) {
        this.styleMap = styleMap;
    }

    public Map<String, String> getStyleMap() {
        return styleMap;
    }
}
