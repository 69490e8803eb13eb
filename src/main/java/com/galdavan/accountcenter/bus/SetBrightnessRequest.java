package com.galdavan.accountcenter.bus;

/**
 * Public and non-final, so subscribers can change the flag after publishing.
 */
public class SetBrightnessRequest {
	//
	// Public Data
	//
	public boolean shouldIncrease;

	//
	// Constructor
	//

	/**
	 * Create a new set brightness request
	 *
	 * @param shouldIncrease true if the brightness should increase, false if it should decrease
	 */
	public SetBrightnessRequest(final boolean shouldIncrease) {
		this.shouldIncrease = shouldIncrease;
	}
}
