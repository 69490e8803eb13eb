package com.galdavan.accountcenter.configuration.model;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Looks a configuration key up in the plugin's current content, style and functional maps, in that
 * order, so it always reads the configuration loaded last.
 */
public class ConfigMapper {

    private final ADSNACPlugin plugin;

    public ConfigMapper(ADSNACPlugin plugin) {
        this.plugin = plugin;
    }

    public boolean containsKey(String key) {
        return find(key) != null;
    }

    public boolean has(String key) {
        return containsKey(key);
    }

    /**
     * @param nonEmpty when true, the key only counts if its value is not empty.
     */
    public boolean has(String key, boolean nonEmpty) {
        String value = find(key);
        return value != null && (!nonEmpty || !StringUtility.isNullOrBlank(value));
    }

    public ConfigValue get(String key) {
        return new ConfigValue(key, find(key));
    }

    /**
     * The value of the first of the keys that is configured.
     */
    public ConfigValue get(String[] keys) {
        for (String key : keys) {
            if (containsKey(key)) {
                return get(key);
            }
        }
        return get(keys[keys.length - 1]);
    }

    private String find(String key) {
        if (plugin == null || key == null) {
            return null;
        }
        for (Map<String, String> map : new Map[]{plugin.getContentConfigurationMap(),
                plugin.getStyleConfigurationMap(), plugin.getFunctionalConfigurationMap()}) {
            if (map != null && map.containsKey(key)) {
                return map.get(key);
            }
        }
        return null;
    }

    /**
     * One configuration value, converted as the caller needs it.
     */
    public static class ConfigValue {
        private final String key;
        private final String value;

        ConfigValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public boolean hasValue() {
            return !StringUtility.isNullOrEmpty(value);
        }

        /**
         * The value, or an empty string when the key is not configured.
         */
        @Override
        public String toString() {
            return value != null ? value : "";
        }

        public String toString(String defaultValue) {
            return value != null ? value : defaultValue;
        }

        public String toUpperCaseString(String defaultValue) {
            return toString(defaultValue).toUpperCase(Locale.US);
        }

        public boolean toBoolean() {
            return toBoolean(false);
        }

        public boolean toBoolean(boolean defaultValue) {
            return value != null ? StringUtility.getBooleanFromString(value) : defaultValue;
        }

        public int toInt(int defaultValue) {
            try {
                return value != null ? Integer.parseInt(value.trim()) : defaultValue;
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        public int toColor() {
            return Utility.parseColor(value);
        }

        public Date toDate(String format) {
            return DateUtility.parseDate(value, format);
        }
    }
}
