/*
 * Identification kinds, each carrying the text that toString returns, equal to its constant name.
 */
package com.galdavan.accountcenter.network.model.request.common;

public enum IdentificationType {

    SIN("SIN"),
    NIN("NIN"),
    SSN("SSN");

    private final String text;

    IdentificationType(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }


}
