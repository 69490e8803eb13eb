package com.galdavan.accountcenter.bus;

/**
 * An event to encapsulate other amount changed request.
 * 
 *
 */
public class OtherAmountRequest {}
