package com.galdavan.accountcenter.ui;

/**
 * Used internally when authentication process has been aborted.
 */
public class AuthenticationAborted {
}
