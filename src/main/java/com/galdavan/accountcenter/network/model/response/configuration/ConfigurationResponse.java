/*
 * Bundles a Functional object with three string maps for content, style and functional values.
 * Only the Functional field carries @Expose, so a Gson built to require the annotation maps that
 * field alone; the maps are filled through their setters or withMaps.
 */
package com.galdavan.accountcenter.network.model.response.configuration;

import com.galdavan.accountcenter.configuration.model.Functional;

import ads.com.google.gson.annotations.Expose;

import java.util.Map;

public class ConfigurationResponse {
    @Expose
		private Functional Functional;
    private Map<String, String> contentMap;
    private Map<String, String> functionalMap;
    private Map<String, String> styleMap;

    public Map<String, String> getContentMap () {
        return this.contentMap;
    }

    public Functional getFunctional () {
        return this.Functional;
    }

    public Map<String, String> getFunctionalMap () {
        return this.functionalMap;
    }

    public Map<String, String> getStyleMap () {
        return this.styleMap;
    }

    public void setContentMap (final Map<String, String> contentMap) {
        this.contentMap = contentMap;
    }

    public void setFunctional (Functional functional) {
        this.Functional = functional;
    }

    public void setFunctionalMap (final Map<String, String> functionalMap) {
        this.functionalMap = functionalMap;
    }

    public void setStyleMap (final Map<String, String> styleMap) {
        this.styleMap = styleMap;
    }

    /**
     * Takes the maps in the order content, style, functional, which differs from the field order,
     * so arguments must follow it; it stores the given references and returns this.
     */
    public ConfigurationResponse withMaps (final Map<String, String> contentMap, final Map<String, String> styleMap, final Map<String, String> functionalMap) {
        this.contentMap = contentMap;
        this.styleMap = styleMap;
        this.functionalMap = functionalMap;
        return this;
    }

}
