package com.galdavan.accountcenter.network.model.request.login.registercomputer;

import com.galdavan.accountcenter.network.model.request.common.RegisterComputerOption;

/**
 * Parameter data structure to be sent to the register computer endpoint
 *
 * NOTE: This maps register computer options to server-specific key values.
 */
public class PreferencesTO {

    private String registerComputerOption;

    /**
     * Only YES maps to "yes"; every other value, including null, maps to "no".
     */
    public PreferencesTO(RegisterComputerOption computerOption) {
        if (computerOption == RegisterComputerOption.YES) {
            registerComputerOption = "yes";
        } else {
            registerComputerOption = "no";
        }

    }

    public String getRegisterComputerOption() {
        return registerComputerOption;
    }

    public void setRegisterComputerOption(String registerComputerOption) {
        this.registerComputerOption = registerComputerOption;
    }
}
