package com.galdavan.accountcenter.bus;

/**
 * A class that represents a request to dismiss the terms and conditions modal.
 *
 */
public class DismissTermsAndConditionsRequest {}
