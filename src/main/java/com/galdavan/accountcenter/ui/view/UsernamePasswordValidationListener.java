package com.galdavan.accountcenter.ui.view;

/**
 * Told whether the username and password entered so far can be sent.
 */
public interface UsernamePasswordValidationListener {
    void onValidate(boolean valid);
}
