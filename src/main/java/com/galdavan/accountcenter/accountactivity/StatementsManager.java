/*
 * Keeps the plugin's current account in step with statement responses posted on the bus. On a
 * success return code the response's statements replace the account's list; a response without a
 * statement list sets an empty list, and nothing is set when there is no account.
 */
package com.galdavan.accountcenter.accountactivity;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.model.response.account.statements.StatementsResponse;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;

import java.util.ArrayList;
import java.util.List;

public class StatementsManager {

    private static final String TAG = StatementsManager.class.getSimpleName();
    @Inject
    ADSNACPlugin plugin;

    @Inject
    Bus bus;

    public StatementsManager() {
        // Injection must finish before register, because register is called on the injected bus
        // field.
        Injector.inject(this);
        bus.register(this);
    }

    @Subscribe
    public void onStatementsResponse(StatementsResponse statements) {
        Injector.inject(this);

        if (statements.getResponse().getClientReturnHeader().getReturnCode()
                .equals(ReturnCode.ACC_GET_STATEMENT_SUCCESS.toString())) {

            // Starts empty so that a response with no statement list clears the account's
            // statements.
            List statementList = new ArrayList<>();
            if (statements.getResponse().getStatementList() != null) {
                statementList = statements.getResponse().getStatementList().getStatements();
            }
            if(plugin.getAccount() != null) {
                plugin.getAccount().setStatements(statementList);
            }
        }
    }

}
