package com.galdavan.accountcenter.model;

/**
 * SettingModel is the model for an item that is a sublink within the secure home
 */
public class SettingModel extends SettingBaseModel {
    /**
     * All three start unset: false, false and null until the setters run.
     */
    boolean requiresPassword;
    boolean alertMessage;
    String info;

    public String getInfo() {
        return info;
    }

    public boolean isAlertMessage() {
        return alertMessage;
    }

    public boolean isRequiresPassword() {
        return requiresPassword;
    }

    public void setAlertMessage(boolean alertMessage) {
        this.alertMessage = alertMessage;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setRequiresPassword(boolean requiresPassword) {
        this.requiresPassword = requiresPassword;
    }
}
