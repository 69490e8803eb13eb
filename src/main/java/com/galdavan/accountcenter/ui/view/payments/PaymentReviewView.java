/*
 * Shows a three-line summary of the payment and submits it over the bus, then waits for the
 * payments cache to report the result. The submit button is disabled on tap and enabled again only
 * when the cache's change names a made or updated payment, and the view then posts the receipt
 * state. editMode picks both the analytics label and which submit event is posted. setValues needs
 * the summary that initializeView creates.
 */
package com.galdavan.accountcenter.ui.view.payments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.javax.inject.Inject;

import com.galdavan.accountcenter.bus.Observers;
import com.galdavan.accountcenter.bus.PaymentSubmit;
import com.galdavan.accountcenter.bus.PaymentUpdateSubmit;
import com.galdavan.accountcenter.model.PaymentTransaction;
import com.galdavan.accountcenter.model.PaymentViewStateType;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.PaymentsDataCache;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Observable;
import java.util.Observer;

/**
 * The review step: amount, date and account of the payment, then submit (or save the change of
 * a scheduled payment).
 */
public class PaymentReviewView extends PaymentBaseView implements Observer {
    @Inject protected PaymentsDataCache paymentsDataCache;
    private TextView summary;
    private boolean editMode;
    private boolean updateSchedulePayments;

    public PaymentReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeView() {
        super.initializeView();
        // java.util.Observable skips an observer that was already added, so this call and the
        // attach-time call register the view once.
        paymentsDataCache.addObserver(this);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        summary = new TextView(context);
        continueButton = new ADSButtonStickyView(context, null);
        continueButton.setLabel(configMapper.get("paymentReviewSubmitButtonText").toString("Submit payment"));
        continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.buttonClick", editMode ? "NAC:EditPayment:Submit" : "NAC:PayMyBill:Submit");
                // Disabled so a second tap cannot post a second submit while the first is pending.
                continueButton.setEnabled(false);
                bus.post(editMode ? new PaymentUpdateSubmit() : new PaymentSubmit());
            }
        });
        content.addView(summary);
        content.addView(continueButton);
        addView(content);
    }

    @Override
    public void setValues(PaymentTransaction transaction) {
        super.setValues(transaction);
        // Without a bank account, the third line stays empty.
        String account = transaction.getBankAccount() != null ? transaction.getBankAccount().getNickname() : "";
        // The lines are the formatted amount, the date as two-digit month/day then the year, and
        // the account nickname.
        summary.setText(Utility.formatAmount(transaction.getPaymentAmount()) + "\n"
                + DateUtility.formatDate(transaction.getPaymentDate(), "MM/dd/yyyy") + "\n" + account);
    }

    /**
     * Once the payments cache has the submitted payment (or the changed one), the submit button
     * can be used again and the receipt step follows.
     */
    @Override
    public void update(Observable observable, Object change) {
        // Any other change the cache reports is ignored and leaves the button as it is.
        if (change == Observers.MAKE_A_PAYMENT || change == Observers.UPDATE_PAYMENT) {
            continueButton.setEnabled(true);
            bus.post(PaymentViewStateType.RECEIPT);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded in case the field has not been injected yet.
        if (paymentsDataCache != null) {
            paymentsDataCache.addObserver(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed on detach so a view off screen stops reacting to cache changes; it is added
        // again on the next attach.
        if (paymentsDataCache != null) {
            paymentsDataCache.deleteObserver(this);
        }
        super.onDetachedFromWindow();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setUpdateSchedulePayments(boolean updateSchedulePayments) {
        this.updateSchedulePayments = updateSchedulePayments;
    }
}
