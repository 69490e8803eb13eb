package com.galdavan.accountcenter.bus;

/**
 * Read through shouldAnimate; fixed once constructed.
 */
public class SetRewardsDialRequest {
	//
	// Private Data
	//
	private boolean animate;

	//
	// Constructor
	//

	/**
	 * Create a new rewards dial request
	 *
	 * @param animate true if the rewards dial should animate, false otherwise
	 */
	public SetRewardsDialRequest(final boolean animate) {
		this.animate = animate;
	}

	//
	// Getter
	//

	public boolean shouldAnimate() { return animate; }
}
