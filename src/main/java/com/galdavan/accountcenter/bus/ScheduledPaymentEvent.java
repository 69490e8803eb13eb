/*
 * Bus event wrapping one ScheduledPaymentRequest, which can be swapped through the setter after
 * construction.
 */
package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.network.model.request.payment.scheduledpayments.ScheduledPaymentRequest;

/**
 * A class that represents a scheduled payment request.
 *
 */
public class ScheduledPaymentEvent {
	private ScheduledPaymentRequest scheduledPaymentRequest;

	public ScheduledPaymentEvent(final ScheduledPaymentRequest scheduledPaymentRequest) {
		this.scheduledPaymentRequest = scheduledPaymentRequest;
	}

	public ScheduledPaymentRequest getScheduledPaymentRequest() {
		return scheduledPaymentRequest;
	}

	/**
	 * Replaces the wrapped request in place, so any holder of this same event instance sees the
	 * new value.
	 */
	public void setScheduledPaymentRequest(final ScheduledPaymentRequest scheduledPaymentRequest) {
		this.scheduledPaymentRequest = scheduledPaymentRequest;
	}
}
