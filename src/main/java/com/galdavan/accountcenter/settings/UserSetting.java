/*
 * Contract for a settings entry: whether it is available and how to start its workflow.
 */
package com.galdavan.accountcenter.settings;

public interface UserSetting {
    boolean isEnabled();

    void startWorkFlow();
}
