package com.galdavan.accountcenter.bus;

/**
 * Carries no data; the type alone signals the redirect.
 */
public class OnRedirectToSecureHome {
	//
	// Constructor
	//

	/**
	 * Create an on redirect to secure home
	 */
	public OnRedirectToSecureHome() {
	}
}
