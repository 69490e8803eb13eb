package com.galdavan.accountcenter.bus;

/**
 * An Event to handle triggering the pin pad
 */
public class TriggerPinPadEvent {
	// Private Data
	private boolean enablePinPad = false;

	
	// Constructor
	/**
	 * @param enablePinPad True to display the pin pad keyboard, false to dismiss it
	 */
	public TriggerPinPadEvent(final boolean enablePinPad) {
		// Assigning here makes the false default at the field redundant.
		this.enablePinPad = enablePinPad;
	}

	// Properties
	
	/**
	 * @return True to display the pin pad keyboard, false to dismiss it
	 */
	public boolean getEnablePinPad() {
		return enablePinPad;
	}
}
