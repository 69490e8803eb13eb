package com.galdavan.accountcenter.bus;

/**
 * An event to encapsulate the user entering in a payment amount that is not on the configuration list.
 *
 */
public class OtherAmountChanged {
	/**
	 * Boxed so that null can mean no amount; unboxing a null value throws.
	 */
	private Double otherAmount;
	
	public OtherAmountChanged(final Double otherAmount) {
		this.otherAmount = otherAmount;
	}
	
	public Double getOtherAmount() {
		return otherAmount;
	}

	public void setOtherAmount(Double otherAmount) {
		this.otherAmount = otherAmount;
	}
}
