/*
 * Holds a list of scheduled payments plus display settings for showing them as rows. Only the list
 * is marked with @Expose for JSON mapping; the row layout, title and warning text are set in code.
 */
package com.galdavan.accountcenter.network.model.response.account;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScheduledPaymentsList implements Serializable {
    /**
     * Defaults to the scheduled-payment row layout resource until setRowLayout replaces it.
     */
    int rowLayout = R.layout.ads_item_payment_overview_scheduled;
    String title = "";
    String noItemsWarning = "";
    @Expose
    List<ScheduledPayment> scheduledPayments = new ArrayList<>();

    public int getRowLayout() {
        return rowLayout;
    }

    public List<ScheduledPayment> getScheduledPayments() {
        return scheduledPayments;
    }

    public void setRowLayout(int rowLayout) {
        this.rowLayout = rowLayout;
    }

    public void setScheduledPayments(List<ScheduledPayment> scheduledPayments) {
        this.scheduledPayments = scheduledPayments;
    }

}
