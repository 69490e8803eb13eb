/*
 * Statement reply shape that wraps the statements in a StatementList next to the
 * ClientReturnHeader; StatementsResponse holds it under the response key. Both fields are null if
 * their keys are missing from the payload.
 */
package com.galdavan.accountcenter.network.model.response.account.statements;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import ads.com.google.gson.annotations.Expose;

public class Response {

    @Expose
    private ClientReturnHeader clientReturnHeader;
    @Expose
    private StatementList statementList;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public StatementList getStatementList() {
        return statementList;
    }

    public void setClientReturnHeader(final ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setStatementList(final StatementList statementList) {
        this.statementList = statementList;
    }
}
