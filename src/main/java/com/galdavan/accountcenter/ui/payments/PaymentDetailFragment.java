/*
 * Shows one payment in the message layout. The body holds the amount, the date as MM/dd/yyyy and
 * the description on three lines. They come from the scheduled payment when one was given, and
 * from the transaction otherwise. Done goes back one step.
 */
package com.galdavan.accountcenter.ui.payments;

import android.view.View;

import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;
import com.galdavan.accountcenter.ui.common.MessageFragment;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.Utility;

/**
 * One payment: a scheduled one, or one already made.
 */
public class PaymentDetailFragment extends MessageFragment {
    /**
     * Both fields are set only by newInstance. When both are given the scheduled payment wins;
     * when both are null the body text is not set.
     */
    private ScheduledPayment scheduledPayment;
    private Transaction transaction;

    public static PaymentDetailFragment newInstance(ScheduledPayment scheduledPayment, Transaction transaction) {
        PaymentDetailFragment fragment = new PaymentDetailFragment();
        fragment.scheduledPayment = scheduledPayment;
        fragment.transaction = transaction;
        return fragment;
    }

    @Override
    protected void configure() {
        title.setText(configMapper.get("paymentDetailsTitle").toString("Payment details"));
        if (scheduledPayment != null) {
            // A null description leaves the third line empty instead of printing "null". The same
            // layout of lines is used for a transaction below.
            body.setText(Utility.formatAmount(scheduledPayment.getAmount()) + "\n"
                    + DateUtility.formatDate(scheduledPayment.getTranDate(), "MM/dd/yyyy") + "\n"
                    + (scheduledPayment.getDescription() != null ? scheduledPayment.getDescription() : ""));
        } else if (transaction != null) {
            body.setText(Utility.formatAmount(transaction.getAmount()) + "\n"
                    + DateUtility.formatDate(transaction.getTranDate(), "MM/dd/yyyy") + "\n"
                    + (transaction.getDescription() != null ? transaction.getDescription() : ""));
        }
        primaryButton.setLabel(configMapper.get("paymentDetailsDoneButton").toString("Done"));
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }
}
