/*
 * A secure-home row that shows the available credit as its value and the credit limit as its
 * detail. Tapping it routes to the transaction history.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import android.content.Context;
import android.util.AttributeSet;

import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.utility.Utility;

/**
 * The home row with the available credit and the credit limit; it opens the transactions.
 */
public class AvailableCreditListItemView extends TiledListItemView {

    public AvailableCreditListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bind(Account account) {
        label.setText(configMapper.get("secureHomeAvailableCreditLabel").toString("Available Credit"));
        // Without credit-limit data only the label is set, and value and detail keep whatever they
        // held.
        if (account.getCreditLimit() != null) {
            value.setText(Utility.formatAmount(account.getCreditLimit().getAvailableCredit()));
            // The detail reads as the configured label, a space, then the formatted limit.
            detail.setText(configMapper.get("secureHomeCreditLimitLabel").toString("Credit Limit") + " "
                    + Utility.formatAmount(account.getCreditLimit().getCreditLimit()));
        }
    }

    @Override
    protected void onTap() {
        route(WorkflowRegistry.TRANSACTION_HISTORY, "NAC:Secure:Home:AvailableCredit");
    }
}
