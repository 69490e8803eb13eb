package com.galdavan.accountcenter.bus;

/**
 * A class that represents the event wherein the user confirms their agreement to the Bill Payment Agreement.
 *
 */
public class BillPaymentAgreementAccepted {
	/**
	 * Mutable after construction, so a subscriber could change what later subscribers read.
	 */
	private boolean hideBackButton;

	public BillPaymentAgreementAccepted(final boolean hideBackButton) {
		this.hideBackButton = hideBackButton;
	}
	
	public boolean isHideBackButton() {
		return hideBackButton;
	}

	public void setHideBackButton(final boolean hideBackButton) {
		this.hideBackButton = hideBackButton;
	}
}
