package com.galdavan.accountcenter.bus;

/**
 * A class that represents the event where a go back request was invoked specific to the payment details.
 *
 */
public class PaymentDetailsGoBackRequest {}
