/*
 * A secure-home row that shows the last statement's minimum due and its due date. On tap it
 * records an analytics action and hands the current activity to the payments utility instead of
 * routing itself.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;

import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.login.login.LastStatementData;
import com.galdavan.accountcenter.utility.ActionsPaymentsUtility;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.Utility;

/**
 * The home row with the minimum payment due and its date; it starts a payment.
 */
public class MakeAPaymentListItemView extends TiledListItemView {
    @Inject
    protected ActionsPaymentsUtility actionsPaymentsUtility;

    public MakeAPaymentListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bind(Account account) {
        label.setText(configMapper.get("secureHomeMakeAPaymentLabel").toString("Make a Payment"));
        // Null when the account has no history data, in which case only the label is set.
        LastStatementData statement = account.getAccountHistoryData() != null
                ? account.getAccountHistoryData().getLastStatementData() : null;
        if (statement != null) {
            value.setText(Utility.formatAmount(statement.getMinimumDueAmount()));
            // The detail reads as the configured "Due" label, a space, and the date in MM/dd/yyyy
            // form.
            detail.setText(configMapper.get("secureHomePaymentDueLabel").toString("Due") + " "
                    + DateUtility.formatDate(statement.getPaymentDueDate(), "MM/dd/yyyy"));
        }
    }

    @Override
    protected void onTap() {
        mAnalytics.trackAction("nac.buttonClick", "NAC:Secure:Home:MakeAPayment");
        // The activity is taken from the plugin's fragment controller at the time of the tap.
        actionsPaymentsUtility.makeAPaymentAction(plugin.getFragmentController().getActivity(), true);
    }
}
