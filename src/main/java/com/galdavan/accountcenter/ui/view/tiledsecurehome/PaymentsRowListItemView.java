/*
 * A secure-home row that shows the last payment received, with the amount as its value and the
 * date as its detail. Tapping it routes to the payments overview.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import android.content.Context;
import android.util.AttributeSet;

import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.login.login.LastStatementData;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.Utility;

/**
 * The home row with the last payment received; it opens the payments overview.
 */
public class PaymentsRowListItemView extends TiledListItemView {

    public PaymentsRowListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bind(Account account) {
        label.setText(configMapper.get("secureHomePaymentsLabel").toString("Payments"));
        LastStatementData statement = account.getAccountHistoryData() != null
                ? account.getAccountHistoryData().getLastStatementData() : null;
        // Both the statement and the amount must be present; otherwise value and detail are left
        // as they were, even if a last payment date exists.
        if (statement != null && statement.getLastPaymentAmount() != null) {
            value.setText(Utility.formatAmount(statement.getLastPaymentAmount()));
            // The date is formatted MM/dd/yyyy after the configured label and a space.
            detail.setText(configMapper.get("secureHomeLastPaymentLabel").toString("Last payment") + " "
                    + DateUtility.formatDate(statement.getLastPaymentDate(), "MM/dd/yyyy"));
        }
    }

    @Override
    protected void onTap() {
        route(WorkflowRegistry.PAYMENT_OVERVIEW, "NAC:Secure:Home:Payments");
    }
}
