package com.galdavan.accountcenter.bus;

/**
 * A class that represents an event whereby the user session should continue.
 *
 */
public class ContinueUserSession {}
