/*
 * Plain holder with getters and setters. Its fields are package-private, so other classes in this
 * package can also set them directly.
 */
package com.galdavan.accountcenter.model;

/**
 * What every row of the settings list has: its configuration name, labels, link and state.
 */
public class SettingBaseModel {
    String name;
    String label;
    String subLabel;
    String URL;
    /**
     * Starts false, so a row is enabled unless setDisabled(true) is called.
     */
    boolean disabled;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
