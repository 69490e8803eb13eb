/*
 * Maps phone types to the short codes that toString returns for the request.
 */
package com.galdavan.accountcenter.network.model.request.mobile;

public enum PhoneType {

    CELL_PHONE("CP");

    private final String text;

    private PhoneType(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
