package com.galdavan.accountcenter.bus;

/**
 * Enumeration to hold observers within the app.
 *
 */
public enum Observers {
	/**
	 * Keys for observers; reordering changes ordinal values if any code relies on them.
	 */
	SCHEDULED_PAYMENTS,
	TRANSACTIONS,
	DELETE_PAYMENT,
	ADD_BANK_ACCOUNT,
	UPDATE_PAYMENT,
	MAKE_A_PAYMENT
}
