/*
 * Builds a map from styleable index to the raw attribute value found in a view's AttributeSet,
 * falling back to a default. ViewConfigurator then looks each value up as a configuration key.
 * Call createViewConfiguration, then withAttributeKey or withAttributeKeyAndDefault for each
 * index, then build.
 */
package com.galdavan.accountcenter.configuration.ui.autoconfig;

import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * What a configurable view's layout attributes say: for each styleable index, the attribute's
 * value (mostly the name of a configuration key), or the view's default.
 */
public class ViewConfiguration {
    private final Map<Integer, String> attributeMap;

    private ViewConfiguration(Map<Integer, String> attributeMap) {
        this.attributeMap = attributeMap;
    }

    public Map<Integer, String> getAttributeMap() {
        return attributeMap;
    }

    public static class Builder {
        private final AttributeSet attrs;
        private final int[] styleable;
        /**
         * build hands this same map to the ViewConfiguration, so later builder calls also change
         * the built configuration.
         */
        private final Map<Integer, String> attributeMap = new HashMap<>();

        private Builder(AttributeSet attrs, int[] styleable) {
            this.attrs = attrs;
            this.styleable = styleable;
        }

        public static Builder createViewConfiguration(AttributeSet attrs, int[] styleable) {
            return new Builder(attrs, styleable);
        }

        public Builder withAttributeKey(int index) {
            return withAttributeKeyAndDefault(index, null);
        }

        public Builder withAttributeKeyAndDefault(int index, String defaultValue) {
            String value = attributeValue(index);
            // A later call for the same index replaces the earlier value; when the lookup finds
            // nothing, defaultValue is stored, and it may itself be null.
            attributeMap.put(index, value != null ? value : defaultValue);
            return this;
        }

        private String attributeValue(int index) {
            // Missing attrs or styleable, or an index outside styleable, gives null, so the
            // default is used.
            if (attrs == null || styleable == null || index < 0 || index >= styleable.length) {
                return null;
            }
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Matches by attribute resource id, and the first match wins; with styleable {idA,
                // idB} and index 1, the attribute whose name resource is idB supplies the value.
                if (attrs.getAttributeNameResource(i) == styleable[index]) {
                    return attrs.getAttributeValue(i);
                }
            }
            return null;
        }

        public ViewConfiguration build() {
            return new ViewConfiguration(attributeMap);
        }
    }
}
