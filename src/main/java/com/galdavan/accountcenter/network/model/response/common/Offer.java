/*
 * Wraps a single offer identifier exchanged as JSON through Gson, with a plain getter and setter.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Offer implements Serializable {
    @Expose
    private String offerId;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }
}
