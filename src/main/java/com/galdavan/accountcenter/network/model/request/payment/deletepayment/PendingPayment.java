/*
 * Identifies the scheduled payment to delete, together with its transaction date and the checking
 * account and routing numbers; it exposes no getters.
 */
package com.galdavan.accountcenter.network.model.request.payment.deletepayment;

import java.util.Date;

public class PendingPayment {
    private String scheduledPaymentId;
    private Date tranDate;
    private String checkingAccNo;
    private String routingNo;

    public PendingPayment(Date tranDate, String scheduledPaymentId, String checkingAccNo, String routingNo){
        this.tranDate = tranDate;
        this.scheduledPaymentId = scheduledPaymentId;
        this.checkingAccNo = checkingAccNo;
        this.routingNo = routingNo;
    }

    /**
     * This form leaves the date and both bank numbers null.
     */
    public PendingPayment(String scheduledPaymentId) {
        this.scheduledPaymentId = scheduledPaymentId;
    }
}
