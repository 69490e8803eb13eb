package com.galdavan.accountcenter.network.model.request.common;

import com.galdavan.accountcenter.network.model.request.login.registerpaperless.EnrollmentType;

import annotations.UserSession;

import java.util.List;

public class PreferencesTO {
    @UserSession
    private String deviceIdentifierToken;
    @UserSession
    private List<DeviceIdentifierToken> deviceIdentifierTokenList;
    @UserSession
    private String paperlessEnrollmentSelection;
    @UserSession
    private String registerComputerOption;

    public String getDeviceIdentifierToken() {
        return deviceIdentifierToken;
    }

    public List<DeviceIdentifierToken> getDeviceIdentifierTokenList() {
        return deviceIdentifierTokenList;
    }

    public String getPaperlessEnrollmentSelection() {
        return paperlessEnrollmentSelection;
    }

    public String getRegisterComputerOption() {
        return registerComputerOption;
    }

    public void setDeviceIdentifierToken(String deviceIdentifierToken) {
        this.deviceIdentifierToken = deviceIdentifierToken;
    }

    public void setDeviceIdentifierTokenList(List<DeviceIdentifierToken> deviceIdentifierTokenList) {
        this.deviceIdentifierTokenList = deviceIdentifierTokenList;
    }

    /**
     * Takes an enum but stores its text, so the getter returns a String; a null argument throws
     * NullPointerException.
     */
    public void setPaperlessEnrollmentSelection(EnrollmentType paperlessEnrollmentSelection) {
        this.paperlessEnrollmentSelection = paperlessEnrollmentSelection.toString();
    }

    public void setRegisterComputerOption(String registerComputerOption) {
        this.registerComputerOption = registerComputerOption;
    }
}
