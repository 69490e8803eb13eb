package com.galdavan.accountcenter.bus;

/**
 * A class that represents a request to show the terms and conditions modal.
 *
 */
public class ShowTermsAndConditionsRequest {}
