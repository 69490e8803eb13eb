/*
 * A secure-home row with only a configured label; it does not read the account's data, and a tap
 * routes to the credit-limit-increase workflow.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import android.content.Context;
import android.util.AttributeSet;

import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.network.model.response.common.Account;

/**
 * The home row offering an eligible account a credit limit increase.
 */
public class CreditLimitIncreaseListItemView extends TiledListItemView {

    public CreditLimitIncreaseListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bind(Account account) {
        label.setText(configMapper.get("secureHomeCreditLimitIncreaseLabel").toString("Request a credit limit increase"));
    }

    @Override
    protected void onTap() {
        // The second argument is a tag string of the same form MakeAPaymentListItemView passes to
        // trackAction.
        route(WorkflowRegistry.CREDIT_LIMIT_INCREASE, "NAC:Secure:Home:RequestCreditLimitBanner");
    }
}
