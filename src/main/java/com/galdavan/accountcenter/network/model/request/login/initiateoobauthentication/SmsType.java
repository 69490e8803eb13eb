/*
 * Single-constant enum whose toString returns the text it was given, which here matches the
 * constant's name.
 */
package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication;

public enum SmsType {
    LOGIN_OOB_TOKEN("LOGIN_OOB_TOKEN");

    private final String text;

    SmsType(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
