package com.galdavan.accountcenter.network.model.request.payment.UpdatePayment;

import json.UserSession;

/**
 * Carries the id of the scheduled payment being changed in an update request.
 */
public class PendingPayment {

    @UserSession
    private String scheduledPaymentId;

    public PendingPayment(String scheduledPaymentId) {
        this.scheduledPaymentId = scheduledPaymentId;
    }

    public String getScheduledPaymentId() {
        return scheduledPaymentId;
    }

    public void setScheduledPaymentId(String scheduledPaymentId) {
        this.scheduledPaymentId = scheduledPaymentId;
    }
}
