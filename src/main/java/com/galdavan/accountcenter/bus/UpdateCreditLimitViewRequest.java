package com.galdavan.accountcenter.bus;

/**
 * Carries no data; the type alone signals subscribers.
 */
public class UpdateCreditLimitViewRequest {
	// Blank but is an event
}
