/*
 * Serializable pair of a device identifier and its service-issued token. Fill it field by field
 * through the no-argument constructor and setters, or set both at once with the two-argument
 * constructor.
 */
package com.galdavan.accountcenter.network.model.request.common;

import java.io.Serializable;

/**
 * A device this account has registered, with the token the service gave it.
 */
public class DeviceIdentifierToken implements Serializable {
    /**
     * Neither field is checked; both stay null when the no-argument constructor is used and no
     * setter is called.
     */
    private String deviceIdentifier;
    private String deviceIdentifierToken;

    public DeviceIdentifierToken() {
    }

    public DeviceIdentifierToken(String deviceIdentifier, String deviceIdentifierToken) {
        this.deviceIdentifier = deviceIdentifier;
        this.deviceIdentifierToken = deviceIdentifierToken;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public String getDeviceIdentifierToken() {
        return deviceIdentifierToken;
    }

    public void setDeviceIdentifierToken(String deviceIdentifierToken) {
        this.deviceIdentifierToken = deviceIdentifierToken;
    }
}
