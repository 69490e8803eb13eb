/*
 * Decides where a payment request goes. With a positive balance on the last statement or unbilled
 * since, it posts a route to the payment flow on the shared bus. Otherwise it sets the
 * zero-balance alert flag on the plugin and routes to the account home instead.
 */
package com.galdavan.accountcenter.utility;

import android.app.Activity;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.response.common.Account;

/**
 * Starts a payment. With nothing to pay (no balance on the last statement nor since), the account
 * home tells the user so instead.
 */
public class ActionsPaymentsUtility {
    @Inject
    ADSNACPlugin plugin;

    @Inject
    Bus bus;

    public ActionsPaymentsUtility() {
        // Fills plugin and bus, which makeAPaymentAction reads, so it must run before any call.
        Injector.inject(this);
    }

    public void makeAPaymentAction(Activity activity, boolean fromSecureHome) {
        if (hasBalance(plugin.getAccount())) {
            bus.post(new RouteChangeRequest(WorkflowRegistry.MAKE_A_PAYMENT, TransitionType.SLIDE_HORIZONTAL));
        } else {
            // Set before the route is posted, so anything reacting to the route already sees the
            // flag.
            plugin.setShowZeroBalanceAlert(true);
            bus.post(new RouteChangeRequest(WorkflowRegistry.SECURE_HOME, TransitionType.SLIDE_HORIZONTAL));
        }
    }

    private boolean hasBalance(Account account) {
        if (account == null || account.getAccountHistoryData() == null) {
            return false;
        }
        Double statement = account.getAccountHistoryData().getLastStatementData() != null
                ? account.getAccountHistoryData().getLastStatementData().getBalanceAllPlans() : null;
        Double unbilled = account.getAccountHistoryData().getUnbilledData() != null
                ? account.getAccountHistoryData().getUnbilledData().getBalanceAllPlans() : null;
        // A balance counts only when present and above zero: statement 0.0 with unbilled 12.5
        // gives true, while both null or zero, or no history at all, gives false.
        return (statement != null && statement > 0) || (unbilled != null && unbilled > 0);
    }
}
