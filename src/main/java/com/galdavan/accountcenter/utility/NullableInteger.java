package com.galdavan.accountcenter.utility;

/**
 * An integer field the services may send empty; NullableIntegerTypeAdapter reads it.
 */
public class NullableInteger {
    private Integer integer;

    public Integer getInteger() {
        return integer;
    }

    public void setInteger(Integer integer) {
        this.integer = integer;
    }
}
