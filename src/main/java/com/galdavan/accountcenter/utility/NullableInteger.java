package com.galdavan.accountcenter.utility;

import java.io.Serializable;

/**
 * An integer field the services may send empty; NullableIntegerTypeAdapter reads it.
 */
public class NullableInteger implements Serializable {
    private Integer integer;

    public Integer getInteger() {
        return integer;
    }

    public void setInteger(Integer integer) {
        this.integer = integer;
    }
}
