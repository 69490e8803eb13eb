package com.galdavan.accountcenter.bus;

/**
 * A class that represents an event to reset the digital card button view listeners.
 *
 */
public class ResetDigitalCardButtonViewListeners {}
