/*
 * Holds the id of the scheduled payment being updated; the field is marked @Expose, so Gson set to
 * skip unexposed fields still writes it.
 */
package com.galdavan.accountcenter.network.model.request.payment.UpdatePayment;

import ads.com.google.gson.annotations.Expose;

public class PendingPayment {

    @Expose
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
