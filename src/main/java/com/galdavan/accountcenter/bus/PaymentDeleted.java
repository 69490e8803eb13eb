package com.galdavan.accountcenter.bus;

/**
 * A class that represents a payment being deleted.
 *
 */
public class PaymentDeleted {}
