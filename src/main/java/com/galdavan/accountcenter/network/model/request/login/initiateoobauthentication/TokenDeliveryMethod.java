/*
 * Maps each delivery method to the short code that toString returns; for example, EMAIL gives "E"
 * and SMS gives "S".
 */
package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication;

public enum TokenDeliveryMethod {
    EMAIL("E"), SMS("S"), NONE("");


    private final String text;

    TokenDeliveryMethod(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
