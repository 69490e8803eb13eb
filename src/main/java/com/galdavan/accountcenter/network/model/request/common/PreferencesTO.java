/*
 * Preference transfer object with @Expose fields for device identifier tokens, the paperless
 * selection and the register-computer option. The paperless selection is stored as text: its
 * setter takes an EnrollmentType and keeps that value's toString, while the getter returns the
 * String.
 */
package com.galdavan.accountcenter.network.model.request.common;

import com.galdavan.accountcenter.network.model.request.login.registerpaperless.EnrollmentType;

import ads.com.google.gson.annotations.Expose;

import java.util.List;

public class PreferencesTO {
    @Expose
    private String deviceIdentifierToken;
    @Expose
    private List<DeviceIdentifierToken> deviceIdentifierTokenList;
    @Expose
    private String paperlessEnrollmentSelection;
    @Expose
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
     * Accepts the enum but stores its string form, so the setter and getter types differ; the
     * stored text is whatever EnrollmentType.toString returns.
     */
    public void setPaperlessEnrollmentSelection(EnrollmentType paperlessEnrollmentSelection) {
        this.paperlessEnrollmentSelection = paperlessEnrollmentSelection.toString();
    }

    /**
     * Takes a plain String and is not tied to the RegisterComputerOption enum here.
     */
    public void setRegisterComputerOption(String registerComputerOption) {
        this.registerComputerOption = registerComputerOption;
    }
}
