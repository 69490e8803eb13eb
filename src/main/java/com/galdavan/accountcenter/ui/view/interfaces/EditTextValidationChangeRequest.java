package com.galdavan.accountcenter.ui.view.interfaces;

/**
 * Told that the fields of a form have been (re)validated.
 */
public interface EditTextValidationChangeRequest {
    void onValidationChangeRequest();
}
