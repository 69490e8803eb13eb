package com.galdavan.accountcenter.configuration.model;

import ads.com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

/**
 * The functional section of the remote configuration, stored per key and environment by Configurator.
 */
public class FunctionalMap {
    @Expose
    private Map<String, String> functionalMap;

    public FunctionalMap() {
        this(new HashMap<String, String>());
    }

    public FunctionalMap(Map<String, String> functionalMap) {
        this.functionalMap = functionalMap;
    }

    public Map<String, String> getFunctionalMap() {
        return functionalMap;
    }
}
