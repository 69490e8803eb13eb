package com.galdavan.accountcenter.bus;

/**
 * Carries no data; the type alone tells subscribers a back navigation was asked for.
 */
public class BackRequest {
	//
	// Constructor
	//
	
	/**
	 * Create a back request
	 */
	public BackRequest() {
	}
}
