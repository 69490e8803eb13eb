package com.galdavan.accountcenter.bus;

/**
 * A class that represents a request to submit a payment.
 *
 */
public class PaymentSubmit {}
