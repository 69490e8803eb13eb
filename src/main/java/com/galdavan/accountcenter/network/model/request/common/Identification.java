/*
 * Identity document value kept in one of three slots chosen by IdentificationType, with the type
 * stored as text so it serializes as a string. The constructor writes the value to sinValue,
 * ninValue or ssnValue and records the type name. getValue reverses that choice by reading the
 * type back, so type and slot must stay in agreement. When no type is given, the SSN slot is used.
 */
package com.galdavan.accountcenter.network.model.request.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Locale;

public class Identification implements Serializable {

    public Identification(IdentificationType identificationType, String value) {
        // A null type with a value selects the SSN slot and leaves type null; for example (null,
        // "123") sets only ssnValue.
        boolean useSSN = identificationType == null && value != null;

        if (useSSN) {
            ssnValue = value;
        } else {
            // Stores the enum's text, e.g. "SIN", which getValue later upper-cases and looks up.
            type = identificationType.toString();

            switch (identificationType) {
                case SIN:
                    sinValue = value;
                    break;
                case NIN:
                    ninValue = value;
                    break;
                // SSN reaches this default branch, as any constant other than SIN and NIN would.
                default:
                    ssnValue = value;
                    break;
            }
        }

    }

    @Expose
    protected String type;
    @Expose
    protected String ssnValue;
    @Expose
    protected String ninValue;
    @Expose
    protected String sinValue;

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

    public String getValue() {
        // Without a type only the SSN value is set
        if (type == null) {
            return ssnValue;
        }
        // The stored text is upper-cased with Locale.US before valueOf, so "nin" set through
        // setType resolves to NIN. Text that matches no constant makes valueOf throw
        // IllegalArgumentException.
        switch (IdentificationType.valueOf(type.toUpperCase(Locale.US))) {
            case SIN:
                return sinValue;
            case NIN:
                return ninValue;
            default:
                return ssnValue;
        }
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

    /**
     * Fluent setter that changes only ssnValue and leaves type unchanged, so getValue returns this
     * value only when type is null or names SSN.
     */
    public Identification withSsnValue(final String value) {
        ssnValue = value;
        return this;
    }
}
