/*
 * Holds an identification type and three separate number fields marked @Expose, with plain getters
 * and setters. Unlike the other classes here, it does not implement Serializable.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

public class Identification {
    @Expose
    private String ninValue;

    @Expose
    private String sinValue;

    @Expose
    private String ssnValue;

    /**
     * The type is a free string; nothing here ties it to which of the three value fields is
     * filled.
     */
    @Expose
    private String type;

    public String getNinValue() {
        return ninValue;
    }

    public String getSinValue() {
        return sinValue;
    }

    public String getSsnValue() {
        return ssnValue;
    }

    public String getType() {
        return type;
    }

    public void setNinValue(String ninValue) {
        this.ninValue = ninValue;
    }

    public void setSinValue(String sinValue) {
        this.sinValue = sinValue;
    }

    public void setSsnValue(String ssnValue) {
        this.ssnValue = ssnValue;
    }

    public void setType(String type) {
        this.type = type;
    }
}
