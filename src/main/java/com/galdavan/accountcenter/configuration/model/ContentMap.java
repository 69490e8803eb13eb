package com.galdavan.accountcenter.configuration.model;

import ads.com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

/**
 * The content section of the remote configuration, stored per key and environment by Configurator.
 */
public class ContentMap {
    @Expose
    private Map<String, String> contentMap;

    public ContentMap() {
        this(new HashMap<String, String>());
    }

    public ContentMap(Map<String, String> contentMap) {
        this.contentMap = contentMap;
    }

    public Map<String, String> getContentMap() {
        return contentMap;
    }
}
